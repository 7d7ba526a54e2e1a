/*
 * Stand-in for the terminal's libzint JNI library (the host's native side of
 * com.android.topwise.sdk.jni.Zint). The symbols are encoded by Debian's zint library; each call
 * writes the raster one byte per pixel ('1' black, '0' white) into the caller's buffer, the width
 * and height into info, and returns the pixel count, or 0 when zint refuses the data or the raster
 * does not fit the buffer.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <zint.h>

static jint render(JNIEnv *env, int symbology, int option_1, const char *primary, const char *data,
                   jbyteArray out, jintArray info) {
    struct zint_symbol *symbol = ZBarcode_Create();
    jint length = 0;
    if (symbol == NULL) return 0;
    symbol->symbology = symbology;
    if (option_1) symbol->option_1 = option_1;
    if (primary != NULL) strncpy(symbol->primary, primary, sizeof(symbol->primary) - 1);
    if (ZBarcode_Encode_and_Buffer(symbol, (const unsigned char *) data, (int) strlen(data), 0) < ZINT_ERROR) {
        jint size[2] = {symbol->bitmap_width, symbol->bitmap_height};
        jlong pixels = (jlong) size[0] * size[1];
        if (pixels > 0 && pixels <= (*env)->GetArrayLength(env, out)) {
            jbyte *raster = (*env)->GetByteArrayElements(env, out, NULL);
            for (jlong i = 0; i < pixels; i++) raster[i] = symbol->bitmap[3 * i] < 128 ? '1' : '0';
            (*env)->ReleaseByteArrayElements(env, out, raster, 0);
            (*env)->SetIntArrayRegion(env, info, 0, 2, size);
            length = (jint) pixels;
        }
    }
    ZBarcode_Delete(symbol);
    return length;
}

static jint renderString(JNIEnv *env, int symbology, jstring text, jbyteArray out, jintArray info) {
    const char *data = (*env)->GetStringUTFChars(env, text, NULL);
    jint length = render(env, symbology, 0, NULL, data, out, info);
    (*env)->ReleaseStringUTFChars(env, text, data);
    return length;
}

JNIEXPORT jint JNICALL Java_com_android_topwise_sdk_jni_Zint_rss14(JNIEnv *env, jclass zint, jstring text,
        jint symbology, jint widthPix, jint heightPix, jbyteArray out, jintArray info) {
    return renderString(env, symbology, text, out, info);
}

JNIEXPORT jint JNICALL Java_com_android_topwise_sdk_jni_Zint_rssexpanded(JNIEnv *env, jclass zint, jstring text,
        jint symbology, jint widthPix, jint heightPix, jbyteArray out, jintArray info) {
    return renderString(env, symbology, text, out, info);
}

JNIEXPORT jint JNICALL Java_com_android_topwise_sdk_jni_Zint_ean13(JNIEnv *env, jclass zint, jstring text,
        jint widthPix, jint heightPix, jbyteArray out, jintArray info) {
    return renderString(env, BARCODE_EANX, text, out, info);
}

/* MaxiCode: in modes 2 and 3 text2 is the structured carrier message and text the data; in the
 * other modes the data is text2 followed by text. */
JNIEXPORT jint JNICALL Java_com_android_topwise_sdk_jni_Zint_maixcode(JNIEnv *env, jclass zint, jstring text,
        jstring text2, jint mode, jint widthPix, jint heightPix, jbyteArray out, jintArray info) {
    const char *secondary = text != NULL ? (*env)->GetStringUTFChars(env, text, NULL) : "";
    const char *primary = text2 != NULL ? (*env)->GetStringUTFChars(env, text2, NULL) : "";
    jint length;
    if (mode == 2 || mode == 3) {
        length = render(env, BARCODE_MAXICODE, mode, primary, secondary, out, info);
    } else {
        char *data = malloc(strlen(primary) + strlen(secondary) + 1);
        strcat(strcpy(data, primary), secondary);
        length = render(env, BARCODE_MAXICODE, mode, NULL, data, out, info);
        free(data);
    }
    if (text != NULL) (*env)->ReleaseStringUTFChars(env, text, secondary);
    if (text2 != NULL) (*env)->ReleaseStringUTFChars(env, text2, primary);
    return length;
}
