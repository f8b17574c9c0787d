/*
 * Stand-in for the HSM device, its driver and its MD library (libmd.so).
 * It emulates the HSMs listed in the environment variable MD_STUB_HSMS, a comma-separated
 * list of hex state[:extended-error], one entry per HSM (unset: one HSM in state 8000, error 0),
 * and answers only the echo command: the reply is the request's payload.
 */
#include <stdlib.h>
#include <string.h>

#include "md.h"

#define MAX_HSMS			16
#define MAX_BUFFER_LENGTH	0x10000
#define ECHO_CMD_ID			0x01
#define HEADER_LENGTH		12

static int		 initialized = 0;
static uint32_t	 hsmCount = 0;
static uint32_t	 hsmStates[MAX_HSMS];
static uint32_t	 hsmErrors[MAX_HSMS];

static void readHsms(void)
{
	const char	*p = getenv("MD_STUB_HSMS");
	char		*end;

	if (p == NULL)
		p = "8000";
	for (hsmCount = 0; *p != '\0' && hsmCount < MAX_HSMS; hsmCount++)
	{
		hsmStates[hsmCount] = strtoul(p, &end, 16);
		hsmErrors[hsmCount] = (*end == ':') ? strtoul(end + 1, &end, 16) : 0;
		p = (*end == ',') ? end + 1 : "";
	}
}

static MD_RV checkHsm(uint32_t nHSMIndex)
{
	if (!initialized)
		return MDR_NOT_INITIALIZED;
	if (nHSMIndex >= hsmCount)
		return MDR_INVALID_HSM_INDEX;
	return MDR_OK;
}

static uint32_t decodeUint32(const unsigned char *bytes)
{
	return ((uint32_t)bytes[0] << 24) | ((uint32_t)bytes[1] << 16) | ((uint32_t)bytes[2] << 8) | bytes[3];
}

MD_RV MD_Initialize(void *pUserData)
{
	readHsms();
	initialized = 1;
	return MDR_OK;
}

void MD_Finalize(void *pUserData)
{
	initialized = 0;
	hsmCount = 0;
}

MD_RV MD_GetHsmCount(uint32_t *pnHSMCount)
{
	if (!initialized)
		return MDR_NOT_INITIALIZED;
	if (pnHSMCount == NULL)
		return MDR_INVALID_PARAMETER;
	*pnHSMCount = hsmCount;
	return MDR_OK;
}

MD_RV MD_QueryHsms(void *pUserData)
{
	if (!initialized)
		return MDR_NOT_INITIALIZED;
	readHsms();
	return MDR_OK;
}

MD_RV MD_GetHsmState(uint32_t nHSMIndex, uint32_t *pnHsmState, uint32_t *pnExtendedError)
{
	MD_RV rv = checkHsm(nHSMIndex);

	if (rv != MDR_OK)
		return rv;
	if (pnHsmState == NULL || pnExtendedError == NULL)
		return MDR_INVALID_PARAMETER;
	*pnHsmState = hsmStates[nHSMIndex];
	*pnExtendedError = hsmErrors[nHSMIndex];
	return MDR_OK;
}

MD_RV MD_ResetHsm(uint32_t nHSMIndex)
{
	return checkHsm(nHSMIndex);
}

MD_RV MD_SendReceive(uint32_t nHSMIndex, uint32_t nHsmFunction, uint16_t nFlags, const MD_Buffer_t *inBuffers, uint32_t nOutBuffers, MD_Buffer_t *outBuffers, uint32_t *pnInLengths, uint32_t *pnOutLengths)
{
	unsigned char	request[MAX_BUFFER_LENGTH];
	uint32_t		length = 0, payloadLength, room = 0, written = 0, i;
	MD_RV			rv = checkHsm(nHSMIndex);

	if (rv != MDR_OK)
		return rv;
	if (inBuffers == NULL || outBuffers == NULL || pnInLengths == NULL || pnOutLengths == NULL)
		return MDR_INVALID_PARAMETER;
	for (i = 0; inBuffers[i].pData != NULL; i++)
	{
		if (inBuffers[i].length > MAX_BUFFER_LENGTH - length)
			return MDR_INVALID_PARAMETER;
		memcpy(request + length, inBuffers[i].pData, inBuffers[i].length);
		length += inBuffers[i].length;
		pnInLengths[i] = inBuffers[i].length;
	}
	if (length < HEADER_LENGTH || decodeUint32(request) != ECHO_CMD_ID)
		return MDR_INVALID_PARAMETER;
	payloadLength = decodeUint32(request + 4);
	for (i = 0; i < nOutBuffers; i++)
		room += outBuffers[i].length;
	if (payloadLength > length - HEADER_LENGTH || payloadLength > room)
		return MDR_INVALID_PARAMETER;
	for (i = 0; i < nOutBuffers; i++)
	{
		pnOutLengths[i] = payloadLength - written < outBuffers[i].length ? payloadLength - written : outBuffers[i].length;
		memcpy(outBuffers[i].pData, request + HEADER_LENGTH + written, pnOutLengths[i]);
		written += pnOutLengths[i];
	}
	return MDR_OK;
}

MD_RV MD_GetParameter(MD_PARAMETER eParameter, void *pBuffer)
{
	if (!initialized)
		return MDR_NOT_INITIALIZED;
	if (eParameter != MDP_MAX_BUFFER_LENGTH || pBuffer == NULL)
		return MDR_INVALID_PARAMETER;
	*(uint32_t *)pBuffer = MAX_BUFFER_LENGTH;
	return MDR_OK;
}
