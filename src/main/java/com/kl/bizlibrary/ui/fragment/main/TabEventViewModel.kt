package com.kl.bizlibrary.ui.fragment.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The events a main content page and its pages send each other through their activity: [publisher]
 * the page type that sent it, [eventId] what happened (60002: reload the video tab, 10001: a page's
 * header mode changed) and its [payload].
 */
class TabEvent(val publisher: Int, val eventId: Int, val payload: Any?) {
    fun pageType(): Int = publisher

    fun eventCode(): Int = eventId
}

/** Activity-wide: every page of one screen shares it. */
class TabEventViewModel : ViewModel() {
    val tabEvents = MutableLiveData<TabEvent>()

    fun tabEvents(): MutableLiveData<TabEvent> = tabEvents

    fun refreshResult(): MutableLiveData<TabEvent> = tabEvents

    fun buildRequest(publisher: Int, eventId: Int, payload: Any?): TabEvent = TabEvent(publisher, eventId, payload)
}
