/*
 * Stand-in for the native library yoka_player (the cloud-game video player SDK: stream client,
 * decoder, GL renderer and input sender), which can't be had here. It implements the native
 * methods of com.calnelor.yokaplayer.YokaCapturePlayer, GameControllerUtils and
 * NativeSurfaceTexture. It renders nothing and opens no stream: it keeps the player state the Java
 * side reads back (scale type, crop, zoom and pan) and records every call it is sent, one line per
 * call, appended to the file named by the system property "yokaplayer.record" (stderr when the
 * property is not set), so that a run can show that the input arrived. A player's destroy goes to
 * the file named when it was made, as its finalizer may destroy it much later.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    int scale_type;
    float crop[4];
    float scale, offset_x, offset_y;
    char *record; /* the record file named when the player was made, or NULL */
} player_t;

#define PLAYER(ptr) ((player_t *) (intptr_t) (ptr))
#define NAME(m) Java_com_calnelor_yokaplayer_YokaCapturePlayer_##m

/* The record file's name from the system property, or NULL (stderr); the caller frees it. */
static char *record_path(JNIEnv *env) {
    char *name = NULL;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "yokaplayer.record");
    jstring path = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
    if (path != NULL) {
        const char *p = (*env)->GetStringUTFChars(env, path, NULL);
        name = strdup(p);
        (*env)->ReleaseStringUTFChars(env, path, p);
        (*env)->DeleteLocalRef(env, path);
    }
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    return name;
}

static void write_line(const char *name, const char *fmt, va_list args) {
    FILE *out = name == NULL ? NULL : fopen(name, "a");
    if (out == NULL)
        out = stderr;
    vfprintf(out, fmt, args);
    fputc('\n', out);
    if (out != stderr)
        fclose(out);
    else
        fflush(out);
}

static void record(JNIEnv *env, const char *fmt, ...) {
    char *name = record_path(env);
    va_list args;
    va_start(args, fmt);
    write_line(name, fmt, args);
    va_end(args);
    free(name);
}

static void record_to(const char *name, const char *fmt, ...) {
    va_list args;
    va_start(args, fmt);
    write_line(name, fmt, args);
    va_end(args);
}

/* Records a Java string argument under a label; null is written as "null". */
static void record_string(JNIEnv *env, const char *label, jstring s) {
    if (s == NULL) {
        record(env, "%s null", label);
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    record(env, "%s %s", label, chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

/* Reads a String field of a PlayOption. */
static jstring option_field(JNIEnv *env, jobject option, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, option);
    jstring value = (jstring) (*env)->GetObjectField(env, option, (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;"));
    (*env)->DeleteLocalRef(env, cls);
    return value;
}

JNIEXPORT void JNICALL NAME(_1globalInit)(JNIEnv *env, jclass cls, jstring log_path) {
    record_string(env, "globalInit", log_path);
}

/* Creates the native player and stores it in the object's mNativePtr. */
JNIEXPORT void JNICALL NAME(_1init)(JNIEnv *env, jobject obj) {
    player_t *p = calloc(1, sizeof(player_t));
    p->scale = 1.0f;
    p->record = record_path(env);
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetLongField(env, obj, (*env)->GetFieldID(env, cls, "mNativePtr", "J"), (jlong) (intptr_t) p);
    record(env, "init");
}

/* Frees the native player and clears mNativePtr, so a second destroy (from finalize) is a no-op. */
JNIEXPORT void JNICALL NAME(_1destroy)(JNIEnv *env, jobject obj, jlong ptr) {
    if (ptr == 0)
        return;
    player_t *p = PLAYER(ptr);
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetLongField(env, obj, (*env)->GetFieldID(env, cls, "mNativePtr", "J"), (jlong) 0);
    record_to(p->record, "destroy");
    free(p->record);
    free(p);
}

JNIEXPORT jint JNICALL NAME(_1start)(JNIEnv *env, jobject obj, jlong ptr, jobject surface, jstring url, jobjectArray options) {
    if (ptr == 0)
        return -1;
    record_string(env, surface == NULL ? "start surface=null" : "start surface=set", url);
    jsize count = options == NULL ? 0 : (*env)->GetArrayLength(env, options);
    for (jsize i = 0; i < count; i++) {
        jobject option = (*env)->GetObjectArrayElement(env, options, i);
        if (option == NULL)
            continue;
        jstring key = option_field(env, option, "key");
        const char *k = key == NULL ? NULL : (*env)->GetStringUTFChars(env, key, NULL);
        char label[256];
        snprintf(label, sizeof label, "option %s", k == NULL ? "null" : k);
        if (k != NULL)
            (*env)->ReleaseStringUTFChars(env, key, k);
        jstring value = option_field(env, option, "value");
        record_string(env, label, value);
        (*env)->DeleteLocalRef(env, value);
        if (key != NULL)
            (*env)->DeleteLocalRef(env, key);
        (*env)->DeleteLocalRef(env, option);
    }
    return 0;
}

JNIEXPORT void JNICALL NAME(_1stop)(JNIEnv *env, jobject obj, jlong ptr) {
    if (ptr != 0)
        record(env, "stop");
}

JNIEXPORT void JNICALL NAME(_1onSurfaceCreated)(JNIEnv *env, jobject obj, jlong ptr) {
    if (ptr != 0)
        record(env, "surfaceCreated");
}

JNIEXPORT void JNICALL NAME(_1onSurfaceChanged)(JNIEnv *env, jobject obj, jlong ptr, jint width, jint height) {
    if (ptr != 0)
        record(env, "surfaceChanged %d %d", width, height);
}

JNIEXPORT void JNICALL NAME(_1onSurfaceDestroyed)(JNIEnv *env, jobject obj, jlong ptr) {
    if (ptr != 0)
        record(env, "surfaceDestroyed");
}

/* No stream is decoded, so there is no frame to draw; drawing is not recorded (once per frame). */
JNIEXPORT void JNICALL NAME(_1onDrawFrame)(JNIEnv *env, jobject obj, jlong ptr) {
}

/* The callers pass the focus point as fractions of the view, then the zoom step. */
JNIEXPORT void JNICALL NAME(_1scaleByPoint)(JNIEnv *env, jobject obj, jlong ptr, jfloat fx, jfloat fy, jfloat step) {
    if (ptr == 0)
        return;
    PLAYER(ptr)->scale *= step;
    record(env, "scaleByPoint %g %g %g", fx, fy, step);
}

JNIEXPORT void JNICALL NAME(_1translate)(JNIEnv *env, jobject obj, jlong ptr, jfloat x, jfloat y) {
    if (ptr == 0)
        return;
    PLAYER(ptr)->offset_x += x;
    PLAYER(ptr)->offset_y += y;
    record(env, "translate %g %g", x, y);
}

JNIEXPORT void JNICALL NAME(_1updateCrop)(JNIEnv *env, jobject obj, jlong ptr, jfloat l, jfloat t, jfloat r, jfloat b) {
    if (ptr == 0)
        return;
    float *crop = PLAYER(ptr)->crop;
    crop[0] = l; crop[1] = t; crop[2] = r; crop[3] = b;
    record(env, "updateCrop %g %g %g %g", l, t, r, b);
}

JNIEXPORT void JNICALL NAME(_1getRenderCropInfo)(JNIEnv *env, jobject obj, jlong ptr, jfloatArray info) {
    if (ptr != 0 && info != NULL && (*env)->GetArrayLength(env, info) >= 4)
        (*env)->SetFloatArrayRegion(env, info, 0, 4, PLAYER(ptr)->crop);
}

/* RenderData carries the zoom and pan: scale, offsetX, offsetY. */
JNIEXPORT void JNICALL NAME(_1getRenderData)(JNIEnv *env, jobject obj, jlong ptr, jobject data) {
    if (ptr == 0 || data == NULL)
        return;
    jclass cls = (*env)->GetObjectClass(env, data);
    (*env)->SetFloatField(env, data, (*env)->GetFieldID(env, cls, "scale", "F"), PLAYER(ptr)->scale);
    (*env)->SetFloatField(env, data, (*env)->GetFieldID(env, cls, "offsetX", "F"), PLAYER(ptr)->offset_x);
    (*env)->SetFloatField(env, data, (*env)->GetFieldID(env, cls, "offsetY", "F"), PLAYER(ptr)->offset_y);
}

JNIEXPORT void JNICALL NAME(_1setRenderData)(JNIEnv *env, jobject obj, jlong ptr, jobject data) {
    if (ptr == 0 || data == NULL)
        return;
    jclass cls = (*env)->GetObjectClass(env, data);
    player_t *p = PLAYER(ptr);
    p->scale = (*env)->GetFloatField(env, data, (*env)->GetFieldID(env, cls, "scale", "F"));
    p->offset_x = (*env)->GetFloatField(env, data, (*env)->GetFieldID(env, cls, "offsetX", "F"));
    p->offset_y = (*env)->GetFloatField(env, data, (*env)->GetFieldID(env, cls, "offsetY", "F"));
    record(env, "setRenderData %g %g %g", p->scale, p->offset_x, p->offset_y);
}

JNIEXPORT void JNICALL NAME(_1setScaleType)(JNIEnv *env, jobject obj, jlong ptr, jint type) {
    if (ptr == 0)
        return;
    PLAYER(ptr)->scale_type = type;
    record(env, "setScaleType %d", type);
}

JNIEXPORT jint JNICALL NAME(_1getScaleType)(JNIEnv *env, jobject obj, jlong ptr) {
    return ptr == 0 ? 0 : PLAYER(ptr)->scale_type;
}

JNIEXPORT void JNICALL NAME(_1setEnableStats)(JNIEnv *env, jobject obj, jlong ptr, jboolean enable) {
    if (ptr != 0)
        record(env, "setEnableStats %d", enable);
}

JNIEXPORT void JNICALL NAME(_1setCatonThreshold)(JNIEnv *env, jobject obj, jlong ptr, jint threshold) {
    if (ptr != 0)
        record(env, "setCatonThreshold %d", threshold);
}

JNIEXPORT void JNICALL NAME(_1sendUpdateVideoProp)(JNIEnv *env, jobject obj, jlong ptr, jfloat ratio, jint width, jint height, jint fps, jint bandwidth, jfloat resolution) {
    if (ptr != 0)
        record(env, "videoProp %g %d %d %d %d %g", ratio, width, height, fps, bandwidth, resolution);
}

JNIEXPORT void JNICALL NAME(_1sendKeyboardInput)(JNIEnv *env, jobject obj, jlong ptr, jshort key, jbyte action, jbyte modifiers) {
    if (ptr != 0)
        record(env, "keyboard %d %d %d", key, action, modifiers);
}

JNIEXPORT void JNICALL NAME(_1sendMouseMove)(JNIEnv *env, jobject obj, jlong ptr, jshort dx, jshort dy) {
    if (ptr != 0)
        record(env, "mouseMove %d %d", dx, dy);
}

JNIEXPORT void JNICALL NAME(_1sendMouseAbsMove)(JNIEnv *env, jobject obj, jlong ptr, jfloat x, jfloat y) {
    if (ptr != 0)
        record(env, "mouseAbsMove %g %g", x, y);
}

JNIEXPORT void JNICALL NAME(_1sendMouseButton)(JNIEnv *env, jobject obj, jlong ptr, jbyte action, jbyte button) {
    if (ptr != 0)
        record(env, "mouseButton %d %d", action, button);
}

JNIEXPORT void JNICALL NAME(_1sendMouseScroll)(JNIEnv *env, jobject obj, jlong ptr, jchar amount) {
    if (ptr != 0)
        record(env, "mouseScroll %d", (jshort) amount);
}

JNIEXPORT void JNICALL NAME(_1sendText)(JNIEnv *env, jobject obj, jlong ptr, jstring text) {
    if (ptr != 0)
        record_string(env, "text", text);
}

JNIEXPORT void JNICALL NAME(_1sendControllerInput)(JNIEnv *env, jobject obj, jlong ptr, jboolean reset,
        jshort left_trigger, jshort right_trigger, jshort controller, jbyte mode, jbyte count,
        jshort lx, jshort ly, jshort rx, jshort ry, jint type) {
    if (ptr != 0)
        record(env, "controller %d %d %d %d %d %d %d %d %d %d %d", reset, left_trigger, right_trigger,
               controller, mode, count, lx, ly, rx, ry, type);
}

/* Controller type by USB vendor: Microsoft pads are X360 (0), Sony pads DS4 (1), others unknown (-1). */
JNIEXPORT jint JNICALL Java_com_calnelor_yokaplayer_input_GameControllerUtils__1getGameControllerType(JNIEnv *env, jclass cls,
        jstring name, jint axes, jint buttons, jint hats, jint balls, jint vendor, jint product) {
    record_string(env, "controllerType", name);
    if (vendor == 0x045e)
        return 0;
    if (vendor == 0x054c)
        return 1;
    return -1;
}

JNIEXPORT void JNICALL Java_com_calnelor_yokaplayer_video_NativeSurfaceTexture__1onFrameAvailable(JNIEnv *env, jobject obj, jlong ptr) {
}
