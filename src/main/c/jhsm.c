/*
 * libjhsm: the JNI glue between drametix.jhsm.Md and the MD API.
 * Each native method calls the MD API function of the same name and turns its result into Java.
 */
#include <jni.h>
#include <stdlib.h>

#include "md.h"

static jobject newValue(JNIEnv *env, const char *className, jlong value)
{
	jclass cls = (*env)->FindClass(env, className);

	return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(J)V"), value);
}

static jobject newRv(JNIEnv *env, MD_RV rv)
{
	return newValue(env, "drametix/jhsm/constants/MD_RV", rv);
}

static void setInt(JNIEnv *env, jintArray array, uint32_t value)
{
	jint element = (jint)value;

	(*env)->SetIntArrayRegion(env, array, 0, 1, &element);
}

static jfieldID bufferField(JNIEnv *env, const char *name, const char *signature)
{
	return (*env)->GetFieldID(env, (*env)->FindClass(env, "drametix/jhsm/Md_Buffer"), name, signature);
}

static jbyteArray getData(JNIEnv *env, jobjectArray buffers, jsize i)
{
	return (*env)->GetObjectField(env, (*env)->GetObjectArrayElement(env, buffers, i), bufferField(env, "pData", "[B"));
}

/* Builds a C array of count buffers from Md_Buffer[], ending with a { NULL, 0 } buffer. */
static MD_Buffer_t *getBuffers(JNIEnv *env, jobjectArray buffers, jsize count)
{
	MD_Buffer_t *result;
	jsize i;

	if (buffers == NULL)
		return NULL;
	result = calloc(count + 1, sizeof(MD_Buffer_t));
	for (i = 0; i < count; i++)
	{
		jbyteArray data = getData(env, buffers, i);

		result[i].pData = data != NULL ? (unsigned char *)(*env)->GetByteArrayElements(env, data, NULL) : NULL;
		result[i].length = (*env)->GetIntField(env, (*env)->GetObjectArrayElement(env, buffers, i), bufferField(env, "length", "I"));
	}
	return result;
}

/* Hands the bytes back to each Md_Buffer: mode 0 copies them into pData, JNI_ABORT drops them. */
static void releaseBuffers(JNIEnv *env, jobjectArray buffers, MD_Buffer_t *cBuffers, jsize count, jint mode)
{
	jsize i;

	for (i = 0; cBuffers != NULL && i < count; i++)
	{
		if (cBuffers[i].pData != NULL)
			(*env)->ReleaseByteArrayElements(env, getData(env, buffers, i), (jbyte *)cBuffers[i].pData, mode);
	}
	free(cBuffers);
}

JNIEXPORT jobject JNICALL Java_drametix_jhsm_Md_MD_1Initialize(JNIEnv *env, jclass cls, jobject pUserData)
{
	return newRv(env, MD_Initialize(pUserData));
}

JNIEXPORT void JNICALL Java_drametix_jhsm_Md_MD_1Finalize(JNIEnv *env, jclass cls, jobject pUserData)
{
	MD_Finalize(pUserData);
}

JNIEXPORT jobject JNICALL Java_drametix_jhsm_Md_MD_1GetHsmCount(JNIEnv *env, jclass cls, jintArray pnHSMCount)
{
	uint32_t count = 0;
	MD_RV rv = MD_GetHsmCount(pnHSMCount != NULL ? &count : NULL);

	if (rv == MDR_OK)
		setInt(env, pnHSMCount, count);
	return newRv(env, rv);
}

JNIEXPORT jobject JNICALL Java_drametix_jhsm_Md_MD_1QueryHsms(JNIEnv *env, jclass cls, jobject pUserData)
{
	return newRv(env, MD_QueryHsms(pUserData));
}

JNIEXPORT jobject JNICALL Java_drametix_jhsm_Md_MD_1GetHsmState(JNIEnv *env, jclass cls, jint nHSMIndex, jobjectArray pnHsmState, jintArray pnExtendedError)
{
	uint32_t state = 0, error = 0;
	MD_RV rv = MD_GetHsmState((uint32_t)nHSMIndex, pnHsmState != NULL ? &state : NULL, pnExtendedError != NULL ? &error : NULL);

	if (rv == MDR_OK)
	{
		(*env)->SetObjectArrayElement(env, pnHsmState, 0, newValue(env, "drametix/jhsm/constants/HSM_STATE", state));
		setInt(env, pnExtendedError, error);
	}
	return newRv(env, rv);
}

JNIEXPORT jobject JNICALL Java_drametix_jhsm_Md_MD_1ResetHsm(JNIEnv *env, jclass cls, jint nHSMIndex)
{
	return newRv(env, MD_ResetHsm((uint32_t)nHSMIndex));
}

JNIEXPORT jobject JNICALL Java_drametix_jhsm_Md_MD_1SendReceive(JNIEnv *env, jclass cls, jint nHSMIndex, jint nHsmFunction, jshort nFlags, jobjectArray inBuffers, jint nOutBuffers, jobjectArray outBuffers, jintArray pnInLengths, jintArray pnOutLengths)
{
	jsize nInBuffers = inBuffers != NULL ? (*env)->GetArrayLength(env, inBuffers) : 0;
	MD_Buffer_t *in = getBuffers(env, inBuffers, nInBuffers);
	MD_Buffer_t *out = getBuffers(env, outBuffers, nOutBuffers);
	uint32_t *inLengths = pnInLengths != NULL ? calloc(nInBuffers + 1, sizeof(uint32_t)) : NULL;
	uint32_t *outLengths = pnOutLengths != NULL ? calloc(nOutBuffers + 1, sizeof(uint32_t)) : NULL;
	MD_RV rv = MD_SendReceive((uint32_t)nHSMIndex, (uint32_t)nHsmFunction, (uint16_t)nFlags, in, (uint32_t)nOutBuffers, out, inLengths, outLengths);

	if (rv == MDR_OK)
	{
		(*env)->SetIntArrayRegion(env, pnInLengths, 0, nInBuffers, (jint *)inLengths);
		(*env)->SetIntArrayRegion(env, pnOutLengths, 0, nOutBuffers, (jint *)outLengths);
	}
	releaseBuffers(env, inBuffers, in, nInBuffers, JNI_ABORT);
	releaseBuffers(env, outBuffers, out, nOutBuffers, 0);
	free(inLengths);
	free(outLengths);
	return newRv(env, rv);
}

JNIEXPORT jobject JNICALL Java_drametix_jhsm_Md_MD_1GetParameter(JNIEnv *env, jclass cls, jobject eParameter, jobjectArray pBuffer)
{
	jlong parameter = (*env)->CallLongMethod(env, eParameter, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, eParameter), "longValue", "()J"));
	uint32_t value = 0;
	MD_RV rv = MD_GetParameter((MD_PARAMETER)parameter, pBuffer != NULL ? &value : NULL);

	if (rv == MDR_OK)
	{
		jclass integer = (*env)->FindClass(env, "java/lang/Integer");

		(*env)->SetObjectArrayElement(env, pBuffer, 0, (*env)->CallStaticObjectMethod(env, integer, (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;"), (jint)value));
	}
	return newRv(env, rv);
}
