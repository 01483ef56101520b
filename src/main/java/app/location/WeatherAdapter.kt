/*
 * Adapter for weather cards that shows the description, icon, temperatures, wind and alerts of
 * each WeatherInfo. Every temperature goes through formatTemperature with the adapter-wide
 * tempUnit, so a unit change only shows after rows are rebound. The init block registers the alert
 * row for child clicks. It also builds a single temperature-unit popup; its two options, and each
 * card's switch row, get click handlers built from this adapter and a number.
 */
package app.location

import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import app.core.AppContext
import app.dispatch3.ViewClickDispatcher
import app.dispatch3.ViewClickRouter
import app.model.WeatherInfo
import app.popup.PopupFactory
import ui.ClickHandler
import strings.StringDecoder
import app.weather.WeatherFormatter
import app.weather.WeatherResources
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R
import java.util.Locale

class WeatherAdapter : BaseQuickAdapter<WeatherInfo, BaseViewHolder>(R.layout.adapter_weather) {

    /**
     * Read during binding; formatTemperature handles 0 and 1, and any other value yields decoded
     * fallback text.
     */
    var tempUnit: Int = 0
    /**
     * Built once in init and shared by all cards.
     */
    val tempPopup: PopupWindow

    init {
        setDiffCallback(WeatherDiffCallback())
        // Registers the alert row with the library's child-click mechanism, so taps on it reach
        // the adapter's child click listener.
        for (id in intArrayOf(R.id.ll_weather_alert)) {
            addChildClickViewIds(id)
        }
        // Inflated with the application context and no parent, since this view lives in a popup
        // rather than in a row.
        val contentView = LayoutInflater.from(AppContext.getAppContext())
            .inflate(R.layout.pop_dialog_weather_temp, null, false)
        contentView.findViewById<AppCompatTextView>(R.id.tv_c).setOnClickListener(
            ClickHandler(this, 1)
        )
        contentView.findViewById<AppCompatTextView>(R.id.tv_f).setOnClickListener(
            ViewClickDispatcher(this, 2)
        )
        tempPopup = PopupFactory.createPopup(contentView)
    }

    companion object {
        // Unit 0 is Celsius, unit 1 converts to Fahrenheit
        @JvmStatic
        fun formatTemperature(
            temp: Double?,
            tempUnit: Int,
            format: Boolean
        ): String {
            // A null temperature returns decoded text instead of a number.
            if (temp == null) return StringDecoder.decode("", "")
            return when (tempUnit) {
                0 -> {
                    // toInt truncates toward zero, so 21.7 shows as 21 and -3.9 shows as -3.
                    val text = temp.toInt().toString()
                    if (format) text + "" else text
                }

                1 -> {
                    // The value is converted before truncating: 20.0 gives 68.0, shown as 68, and
                    // 21.7 gives 71.06, shown as 71.
                    val text = ((temp * 1.8 + 32).toInt()).toString()
                    if (format) text + "" else text
                }

                else -> StringDecoder.decode("", "")
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: WeatherInfo) {
        val weatherCode = item.weatherCode
        holder.setText(
            R.id.tv_weather_code,
            WeatherResources.getWeatherDescription(AppContext.getAppContext(), weatherCode)
        )
        holder.setText(
            R.id.tv_weather_temp,
            formatTemperature(item.temp.value, tempUnit, false)
        )

        holder.setText(
            R.id.tv_weather_temp_unit,
            StringDecoder.decode(if (tempUnit == 0) "" else "", "")
        )
        // A missing windSpeed shows decoded fallback text. Otherwise the value is divided by 3.6
        // when its units match the decoded string, then multiplied by 2.236, so 36 becomes 10 and
        // then 22.36 before formatting.
        holder.setText(
            R.id.tv_weather_mph,
            item.windSpeed?.let { windSpeed ->
                var translationValue = windSpeed.value as Double
                // If the unit check fails, the error is printed and the value is used undivided.
                try {
                    if (StringDecoder.decode("", "") == windSpeed.units) {
                        translationValue = translationValue / 3.6
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
                return@let StringBuilder().apply {
                    // Locale.US keeps a dot as the decimal separator whatever the device locale.
                    append(
                        String.format(
                            Locale.US,
                            StringDecoder.decode("", ""),
                            translationValue * 2.236
                        )
                    )
                    append(StringDecoder.decode("", ""))
                }.toString()
            } ?: StringDecoder.decode("", "")
        )

        holder.setText(
            R.id.tv_weather_feel_temp,
            formatTemperature(item.feelsLike?.value, tempUnit, true)
        )

        holder.setText(
            R.id.tv_weather_max_temp,
            formatTemperature(item.maxTemp?.value, tempUnit, true)
        )
        // The minimum is prefixed with a slash so it reads as the second half of max/min.
        holder.setText(
            R.id.tv_weather_min_temp,
            StringBuilder().let { builder ->
                builder.append("/")
                builder.append(
                    formatTemperature(item.minTemp?.value, tempUnit, true)
                )
                builder.toString()
            }
        )
        holder.setImageResource(
            R.id.iv_weather,
            WeatherResources.getWeatherIcon(weatherCode)
        )

        // Null or empty alerts hide both the divider view and the alert row, and the tip text is
        // set only when alerts exist.
        item.alerts.let { alerts ->
            val isEmpty = (alerts == null || alerts.isEmpty())
            holder.setGone(R.id.view_weather, isEmpty)
            holder.setGone(R.id.ll_weather_alert, isEmpty)
            if (!isEmpty) {
                holder.setText(
                    R.id.tv_weather_alert_tip,
                    WeatherFormatter.getAlertText(alerts)
                )
            }
        }
        // A new listener is attached on every bind; it carries this adapter and 1, not the bound
        // item.
        holder.getView<LinearLayoutCompat>(R.id.ll_weather_switch).setOnClickListener(
            ViewClickRouter(this, 1)
        )
    }

    /**
     * Cards are matched by locationId and rebound whenever equals reports a difference.
     */
    class WeatherDiffCallback : DiffUtil.ItemCallback<WeatherInfo>() {
        override fun areItemsTheSame(oldItem: WeatherInfo, newItem: WeatherInfo): Boolean {
            return oldItem.locationId == newItem.locationId
        }

        override fun areContentsTheSame(oldItem: WeatherInfo, newItem: WeatherInfo): Boolean {
            return oldItem == newItem
        }
    }
}
