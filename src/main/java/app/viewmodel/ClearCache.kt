package app.viewmodel

import api.ApiClient

/**
 * Body of the repository's clear-cache job (the decompiled ClearCacheJob / ClearCacheStep):
 * one /sys/timestamp request.
 */
suspend fun clearCacheJob() {
    ApiClient.request { getTimestamp() }
}
