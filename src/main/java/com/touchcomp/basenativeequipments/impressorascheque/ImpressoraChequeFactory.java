package com.touchcomp.basenativeequipments.impressorascheque;

public class ImpressoraChequeFactory {
}
