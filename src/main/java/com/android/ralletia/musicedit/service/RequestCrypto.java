/*
 * AES-encrypts outgoing data. encryptJsonBody turns an object into JSON, encrypts it under a key
 * that EqualizerDefaults.transform derives from a fixed string, encodes the cipher text with
 * CipherTextEncoder and wraps it as an application/json request body. encryptString encrypts with
 * a fixed key, encodes with ByteEncoder and passes the result through EqualizerDefaults.transform.
 * Both methods catch any failure and still return a value.
 */
package com.android.ralletia.musicedit.service;

import android.content.Context;

import codec.ByteEncoder;
import equalizer.EqualizerDefaults;
import encoding.CipherTextEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import json.JsonParser;

import multipart.ContentType;

import requestbody.HttpRequestBody;

final public class RequestCrypto {

    /**
     * On any failure content stays empty, so the request body has zero bytes.
     */
    public static HttpRequestBody encryptJsonBody(Object requestBody) {
        String body = new JsonParser().toJson(requestBody);
        ContentType mediaType = ContentType.parse("application/json");
        String iv = EqualizerDefaults.transform("XzFhCtWi6ajF8JTFBm7iDRmiifrKJz1T");
        String content = "";
        try {
            // The transformed string's bytes, in the platform default charset, are the AES key.
            SecretKeySpec skeySpec = new SecretKeySpec(iv.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(body.getBytes("utf-8"));
            content = CipherTextEncoder.encode(encrypted);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return HttpRequestBody.create(mediaType, content.getBytes());
    }

    /**
     * A null context returns str unchanged; if encryption fails, an encoded empty byte array is
     * transformed and returned instead.
     */
    public static String encryptString(Context context,String str) {
        if(context==null){
            return str;
        }
        String iv = "0102030405060708";
        String key = "REPLACE_WITH_KEY";
        IvParameterSpec ivParameterSpec = null;
        SecretKeySpec skeySpec = null;

        String content = "";
        try {
            ivParameterSpec = new IvParameterSpec(iv.getBytes());
            skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            byte[] bytes = str.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(bytes);
            content =  ByteEncoder.encode(encrypted);
        } catch (Throwable e) {
            e.printStackTrace();
            content =  ByteEncoder.encode(new byte[0]);
        }
        return EqualizerDefaults.transform(content);
    }
}
