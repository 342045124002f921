package com.touchcomp.basementorlogacoes;

public class ConfHibernateLogAcoes {
}
