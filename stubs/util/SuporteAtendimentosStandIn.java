/*
 * Stand-in for the maker's support server (the attendances server named in the network settings),
 * which this machine cannot reach; written from the callers of the support screens. No host is
 * contacted: the tickets sent are kept here for the running program, each with the protocol number
 * it is given, open until an attendant closes it, which here never happens.
 */
package util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SuporteAtendimentosStandIn {

    private static final AtomicInteger PROTOCOLOS = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000) * 100);
    private static final Map<Integer, Atendimento> ATENDIMENTOS = new HashMap<Integer, Atendimento>();

    /**
     * A ticket as the server keeps it.
     */
    public static class Atendimento {

        private final Integer protocolo;
        private final String email;
        private final String observacao;
        private final Date dataRecebimento = new Date();
        private Short status = 0;
        private Double nota;
        private String observacaoNota;

        Atendimento(Integer protocolo, String email, String observacao) {
            this.protocolo = protocolo;
            this.email = email;
            this.observacao = observacao;
        }

        public Integer getProtocolo() {
            return protocolo;
        }

        public String getEmail() {
            return email;
        }

        public String getObservacao() {
            return observacao;
        }

        public Date getDataRecebimento() {
            return dataRecebimento;
        }

        public Short getStatus() {
            return status;
        }

        public Double getNota() {
            return nota;
        }

        public String getObservacaoNota() {
            return observacaoNota;
        }
    }

    /**
     * Receives a ticket and answers its protocol number.
     */
    public static synchronized Integer enviarAtendimento(String enderecoServidor, String email, String observacao) {
        Integer protocolo = PROTOCOLOS.incrementAndGet();
        ATENDIMENTOS.put(protocolo, new Atendimento(protocolo, email, observacao));
        return protocolo;
    }

    /**
     * The ticket with that protocol as the server holds it; null for an unknown protocol.
     */
    public static synchronized Atendimento consultarAtendimento(String enderecoServidor, Integer protocolo) {
        return ATENDIMENTOS.get(protocolo);
    }

    /**
     * Receives the user's rating of a ticket; false for an unknown protocol.
     */
    public static synchronized boolean enviarNota(String enderecoServidor, Integer protocolo, Double nota, String observacao) {
        Atendimento atendimento = ATENDIMENTOS.get(protocolo);
        if (atendimento == null) {
            return false;
        }
        atendimento.nota = nota;
        atendimento.observacaoNota = observacao;
        return true;
    }
}
