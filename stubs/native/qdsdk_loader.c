/* Stand-in for the channel SDK's native loader, libqdsdk_loader. The real one brings the SDK's
   classes into the app; here they are on the class path already, so main has nothing to load. */
#include <jni.h>

JNIEXPORT void JNICALL Java_stub_cn_obvifen_sdk_Core_main(JNIEnv *env, jclass cls, jobject context) {
    (void) env;
    (void) cls;
    (void) context;
}
