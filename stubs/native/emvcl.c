/*
 * Stand-in for the terminal's native EMV contactless kernel library (libemvcl), the native side of
 * br.com.alvonia.epwp.Main. Its init() starts the kernel; the kernel itself is the Java stand-in
 * emvcl.ContactlessKernel, which calls Main's static methods as the native kernel does.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_br_com_alvonia_epwp_Main_init(JNIEnv *env, jclass main) {
    jclass kernel = (*env)->FindClass(env, "emvcl/ContactlessKernel");
    if (kernel == NULL) return;
    jmethodID start = (*env)->GetStaticMethodID(env, kernel, "start", "()V");
    if (start != NULL) (*env)->CallStaticVoidMethod(env, kernel, start);
}
