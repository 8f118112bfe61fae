/*
 * Stand-in for the game's native side, which the game builds into its library. It receives
 * TWMimigigiBilling's results and hands both values to android.util.Log.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_TWMimigigiBilling_native_1onResponseCodeCallback(JNIEnv *env, jclass cls,
		jlong response, jint code)
{
	char message[64];
	snprintf(message, sizeof message, "response %lld code %d", (long long) response, (int) code);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"),
			(*env)->NewStringUTF(env, message));
}
