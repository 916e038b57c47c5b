#include <jni.h>

/* The key NotificationAct hands to AppHelper: the API's base URL, set by the build. */
JNIEXPORT jstring JNICALL
Java_com_quanovex_glcear_activity_NotificationAct_MainString(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, API_BASE_URL);
}
