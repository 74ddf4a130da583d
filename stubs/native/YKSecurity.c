/*
 * Stand-in for the native request-signature library YKSecurity, which can't be had here.
 * YKSignatureUtils.encryptWithoutSecureKey signs the sorted parameter string; this stand-in
 * answers a plain 64-bit FNV-1a digest of that string's UTF-8 bytes, in hex (the API stand-in
 * does not check it).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_calnelor_YKSecurity_YKSignatureUtils_encryptWithoutSecureKey(
        JNIEnv *env, jobject self, jstring params) {
    const char *s = (*env)->GetStringUTFChars(env, params, NULL);
    unsigned long long h = 1469598103934665603ULL;
    for (size_t i = 0; s[i]; i++) {
        h ^= (unsigned char) s[i];
        h *= 1099511628211ULL;
    }
    (*env)->ReleaseStringUTFChars(env, params, s);
    char out[17];
    snprintf(out, sizeof out, "%016llx", h);
    return (*env)->NewStringUTF(env, out);
}
