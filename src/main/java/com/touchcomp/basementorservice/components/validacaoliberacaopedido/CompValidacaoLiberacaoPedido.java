package com.touchcomp.basementorservice.components.validacaoliberacaopedido;

public class CompValidacaoLiberacaoPedido {
}
