package com.touchcomp.basementorlogacoes.service.interfaces;

public interface ServiceLogAcoes {
}
