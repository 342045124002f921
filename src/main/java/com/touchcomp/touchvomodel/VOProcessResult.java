/*
 * Collects the errors of an import run: callers add each problem with addErro and ask hasErrors at
 * the end.
 */
package com.touchcomp.touchvomodel;

import java.util.LinkedList;
import java.util.List;

/**
 * Result of an import: the problems found on the way.
 */
public class VOProcessResult {

    /**
     * Starts as an empty list, so hasErrors is false and addErro works until setErros replaces the
     * list; a null given to setErros makes both throw.
     */
    private List<VOPRocessErro> erros = new LinkedList<>();

    public List<VOPRocessErro> getErros() {
        return erros;
    }

    public void setErros(List<VOPRocessErro> erros) {
        this.erros = erros;
    }

    public void addErro(VOPRocessErro erro) {
        erros.add(erro);
    }

    public boolean hasErrors() {
        return !erros.isEmpty();
    }

    public static class VOPRocessErro {

        private String descricao;

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }
    }
}
