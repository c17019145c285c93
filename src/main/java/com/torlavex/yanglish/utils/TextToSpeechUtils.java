/*
 * Speaks text through an Android TextToSpeech engine, switching it to English once its start-up
 * reports success.
 */
package com.torlavex.yanglish.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks idioms aloud in English.
 */
public class TextToSpeechUtils implements TextToSpeech.OnInitListener {
    private TextToSpeech textToSpeech;

    public TextToSpeechUtils(Context context) {
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS)
            textToSpeech.setLanguage(Locale.ENGLISH);
    }

    public void startSpeak(String text) {
        // QUEUE_FLUSH drops anything still queued or playing, so each call replaces the last one.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
