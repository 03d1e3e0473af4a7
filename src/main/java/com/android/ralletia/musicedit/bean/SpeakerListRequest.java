/*
 * Request for the voice list. It adds no fields and sends only the app details that BaseRequest
 * fills in.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

@Keep
public class SpeakerListRequest extends BaseRequest { }
