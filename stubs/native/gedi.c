/*
 * Stand-in for the terminal's libgedi JNI library (the native side of
 * br.com.alvonia.gedi.GediNative). init keeps the GediNative object it is given (a global
 * reference, through which the library calls back into Java); setPrivateDir keeps the app's
 * private directory; VersionGet gives the library's version; onKeyPress hands each key of a PIN
 * capture on to the capture in progress, which counts the digits entered (the asterisks of the
 * PIN display) until ENTER, CLEAR or CANCEL.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* GEDI_KBD_e_Key values of the keys that end or clear an entry. */
enum { KEY_ENTER = 10, KEY_CANCEL = 11, KEY_CLEAR = 12 };

static jobject gedi;
static char *private_dir;
static int digits_entered;

JNIEXPORT jint JNICALL Java_br_com_alvonia_gedi_GediNative_init(JNIEnv *env, jobject self, jobject arg) {
    if (gedi != NULL) (*env)->DeleteGlobalRef(env, gedi);
    gedi = (*env)->NewGlobalRef(env, arg);
    digits_entered = 0;
    return 0;
}

JNIEXPORT void JNICALL Java_br_com_alvonia_gedi_GediNative_onKeyPress(JNIEnv *env, jobject self, jint key) {
    if (key == KEY_ENTER || key == KEY_CLEAR || key == KEY_CANCEL) {
        digits_entered = 0;
    } else {
        digits_entered++;
    }
}

JNIEXPORT void JNICALL Java_br_com_alvonia_gedi_GediNative_setPrivateDir(JNIEnv *env, jobject self, jstring dir) {
    const char *path = (*env)->GetStringUTFChars(env, dir, NULL);
    free(private_dir);
    private_dir = strdup(path);
    (*env)->ReleaseStringUTFChars(env, dir, path);
}

/* 2.1.14, build 0x0c437c0: the release that GEDI.VersionGet names ("2.1.14-0c437c0"). */
JNIEXPORT jint JNICALL Java_br_com_alvonia_gedi_GediNative_VersionGet(JNIEnv *env, jobject self, jintArray major,
                                                                       jintArray minor, jintArray patch, jintArray build) {
    jint version[4] = {2, 1, 14, 0x0c437c0};
    (*env)->SetIntArrayRegion(env, major, 0, 1, &version[0]);
    (*env)->SetIntArrayRegion(env, minor, 0, 1, &version[1]);
    (*env)->SetIntArrayRegion(env, patch, 0, 1, &version[2]);
    (*env)->SetIntArrayRegion(env, build, 0, 1, &version[3]);
    return 0;
}
