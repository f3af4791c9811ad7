/*
 * Stand-in for libiljimae, the game's native engine, which is not in this tree.
 * It implements the five native methods of com.zentelin.zplusand.Native and nothing more:
 * it keeps the screen buffer startCletN gives it, fills it on each timerCallbackN with a
 * colour that changes with the frame count and draws a mark at the last touch, keeps the
 * last event handleCletEventN was given, answers soundVolCheckN and keeps what httpDataN
 * is given. It plays no game and calls nothing back.
 */
#include <jni.h>

#define MARK 4 /* half the side of the touch mark, in game pixels */

static jshortArray screen;
static jint width, height, frames;
static jint touchEvent = -1, touchX = -1, touchY = -1;
static jint httpState, httpNetState;

JNIEXPORT void JNICALL Java_com_zentelin_zplusand_Native_startCletN(JNIEnv *env, jobject self,
        jshortArray screenbuf, jbyteArray netBuffer, jint w, jint h)
{
    if (screen != NULL)
        (*env)->DeleteGlobalRef(env, screen);
    screen = (*env)->NewGlobalRef(env, screenbuf);
    width = w;
    height = h;
    frames = 0;
}

JNIEXPORT void JNICALL Java_com_zentelin_zplusand_Native_timerCallbackN(JNIEnv *env, jobject self)
{
    if (screen == NULL)
        return;
    jshort *px = (*env)->GetShortArrayElements(env, screen, NULL);
    frames++;
    jshort fill = (jshort)(((frames % 31) + 1) << 11); /* red, RGB565, never black */
    for (jint i = 0; i < width * height; i++)
        px[i] = fill;
    if (touchEvent >= 0)
        for (jint y = touchY - MARK; y <= touchY + MARK; y++)
            for (jint x = touchX - MARK; x <= touchX + MARK; x++)
                if (x >= 0 && y >= 0 && x < width && y < height)
                    px[y * width + x] = (jshort)0xFFFF; /* white */
    (*env)->ReleaseShortArrayElements(env, screen, px, 0);
}

JNIEXPORT void JNICALL Java_com_zentelin_zplusand_Native_handleCletEventN(JNIEnv *env, jobject self,
        jbyte event, jint x, jint y)
{
    touchEvent = event;
    touchX = x;
    touchY = y;
}

JNIEXPORT jint JNICALL Java_com_zentelin_zplusand_Native_soundVolCheckN(JNIEnv *env, jobject self)
{
    return 100; /* QtSound.ResumeSound(100): the track at the level it had */
}

JNIEXPORT void JNICALL Java_com_zentelin_zplusand_Native_httpDataN(JNIEnv *env, jobject self,
        jint state, jint netState)
{
    httpState = state;
    httpNetState = netState;
}
