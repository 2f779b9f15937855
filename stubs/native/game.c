/*
 * Stand-in for libgame, the game's native Cocos2d-x library; the C++ game is not rebuilt.
 * Each JNI function passes what it received to android.util.Log.d under the tag "game".
 */
#include <jni.h>
#include <stdio.h>

static void logd(JNIEnv *env, const char *msg)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, msg));
}

static void logString(JNIEnv *env, const char *format, jstring a, jstring b)
{
	char msg[512];
	const char *sa = a ? (*env)->GetStringUTFChars(env, a, NULL) : "null";
	const char *sb = b ? (*env)->GetStringUTFChars(env, b, NULL) : "null";
	snprintf(msg, sizeof(msg), format, sa, sb);
	if (a)
		(*env)->ReleaseStringUTFChars(env, a, sa);
	if (b)
		(*env)->ReleaseStringUTFChars(env, b, sb);
	logd(env, msg);
}

JNIEXPORT void JNICALL Java_com_elvevel_mobilegame_AppDelegateProxy_nativeSetAppId(JNIEnv *env, jclass cls, jstring appId)
{
	logString(env, "nativeSetAppId(%s)", appId, NULL);
}

JNIEXPORT void JNICALL Java_com_elvevel_mobilegame_MGDataEye_nativeOnStart(JNIEnv *env, jclass cls, jstring appId, jstring channelId)
{
	logString(env, "nativeOnStart(%s, %s)", appId, channelId);
}

JNIEXPORT void JNICALL Java_com_elvevel_sdk_JniCallBack_nativeLoginResult(JNIEnv *env, jclass cls, jint ret)
{
	char msg[64];
	snprintf(msg, sizeof(msg), "nativeLoginResult(%d)", ret);
	logd(env, msg);
}

JNIEXPORT void JNICALL Java_com_elvevel_sdk_JniCallBack_nativeLogout(JNIEnv *env, jclass cls)
{
	logd(env, "nativeLogout()");
}

JNIEXPORT void JNICALL Java_com_elvevel_sdk_JniCallBack_nativePayResult(JNIEnv *env, jclass cls, jint ret, jstring info)
{
	char format[64];
	snprintf(format, sizeof(format), "nativePayResult(%d, %%s)", ret);
	logString(env, format, info, NULL);
}
