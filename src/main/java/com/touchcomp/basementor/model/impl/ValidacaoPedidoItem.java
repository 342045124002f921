package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Result of validating an order: the problems found, each with its level (1 warning, 2 and 3
 * blocking), the release items they gave, the order itself and what the process made of it
 * (other: for example the invoice).
 */
public class ValidacaoPedidoItem {

    private Pedido pedido;
    private Object other;
    private String problemasEncontrados = "";
    private final Set<Short> erros = new TreeSet<>();
    private final List<LiberacaoPedidoPedItem> itens = new LinkedList<>();

    public ValidacaoPedidoItem(Pedido pedido) {
        this.pedido = pedido;
    }

    /**
     * Records a problem of the level; its message joins the text of the problems, one a line.
     */
    public void addErro(short nivel, String mensagem) {
        erros.add(nivel);
        problemasEncontrados += (problemasEncontrados.isEmpty() ? "" : "\n") + mensagem;
    }

    public boolean contemErro(short nivel) {
        return erros.contains(nivel);
    }

    /**
     * Whether a problem of a level other than the one given was found.
     */
    public boolean contemOutrosErrosDif(short nivel) {
        return erros.stream().anyMatch(e -> e != nivel);
    }

    public boolean hasErros() {
        return !erros.isEmpty();
    }

    public String getProblemasEncontrados() {
        return problemasEncontrados;
    }

    public void setProblemasEncontrados(String problemasEncontrados) {
        this.problemasEncontrados = problemasEncontrados;
    }

    public List<LiberacaoPedidoPedItem> getItens() {
        return itens;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public Object getOther() {
        return other;
    }

    public void setOther(Object other) {
        this.other = other;
    }
}
