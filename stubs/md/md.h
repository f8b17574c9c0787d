/*
 * Stand-in for the HSM's MD library header: the MD API as libjhsm calls it.
 * The real HSM, its driver and its MD library can't be had here; md.c emulates them.
 */
#ifndef MD_H
#define MD_H

#include <stdint.h>

typedef uint32_t MD_RV;
typedef uint32_t MD_PARAMETER;

#define MDR_OK					0x00000000
#define MDR_NOT_INITIALIZED		0x00000001
#define MDR_INVALID_PARAMETER	0x00000003
#define MDR_INVALID_HSM_INDEX	0x00000004

#define MDP_MAX_BUFFER_LENGTH	0x00000001

/* A run of bytes; an array of in buffers ends with one whose pData is NULL. */
typedef struct
{
	unsigned char	*pData;
	uint32_t		length;
} MD_Buffer_t;

MD_RV MD_Initialize(void *pUserData);
void MD_Finalize(void *pUserData);
MD_RV MD_GetHsmCount(uint32_t *pnHSMCount);
MD_RV MD_QueryHsms(void *pUserData);
MD_RV MD_GetHsmState(uint32_t nHSMIndex, uint32_t *pnHsmState, uint32_t *pnExtendedError);
MD_RV MD_ResetHsm(uint32_t nHSMIndex);
MD_RV MD_SendReceive(uint32_t nHSMIndex, uint32_t nHsmFunction, uint16_t nFlags, const MD_Buffer_t *inBuffers, uint32_t nOutBuffers, MD_Buffer_t *outBuffers, uint32_t *pnInLengths, uint32_t *pnOutLengths);
MD_RV MD_GetParameter(MD_PARAMETER eParameter, void *pBuffer);

#endif
