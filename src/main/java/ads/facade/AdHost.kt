package ads.facade

/** A shown ad that its screen releases when it goes away. */
interface AdHost {
    fun destroy()
}
