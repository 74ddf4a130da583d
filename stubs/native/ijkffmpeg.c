/*
 * Stand-in for the native library ijkffmpeg (the decoder libraries of the video player SDK), which
 * can't be had here. YokaCapturePlayer only loads it before yoka_player; nothing in it is called
 * from Java, so this library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
