/*
 * Stand-in for the maker's BI repository server (the attendances server named in the network
 * settings), which this machine cannot reach; written from the callers of the BI repository
 * screens. No host is contacted: the BIs sent are kept here for the running program, each under its
 * serial with its repository version and version, the menu nodes it serves, the change told and
 * the moment it came, and their content as sent. A BI is never
 * withdrawn from the repository here, since no one reviews what is sent.
 */
package util;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepositorioBIStandIn {

    private static final Map<String, BIRepositorio> BIS = new LinkedHashMap<String, BIRepositorio>();

    /**
     * The last version of a BI as the repository keeps it.
     */
    public static class BIRepositorio {

        private final String serial;
        private String descricao;
        private Long numeroVersaoRep;
        private Long numeroVersao;
        private byte[] conteudo;
        private List<Long> nodos;
        private String alteracao;
        private Date dataEnvio;

        BIRepositorio(String serial) {
            this.serial = serial;
        }

        public String getSerial() {
            return serial;
        }

        public String getDescricao() {
            return descricao;
        }

        public Long getNumeroVersaoRep() {
            return numeroVersaoRep;
        }

        public Long getNumeroVersao() {
            return numeroVersao;
        }

        public List<Long> getNodos() {
            return nodos;
        }

        public String getAlteracao() {
            return alteracao;
        }

        public Date getDataEnvio() {
            return dataEnvio;
        }
    }

    /**
     * The versions a BI sent now gets: a first sending (0) starts at repository version 1 and
     * version 1, a complex change (1) opens the next repository version, a simple change (2) the
     * next version of the current one.
     */
    public static synchronized Long[] proximaVersao(String servidor, String serial, short tipoAlteracao) {
        BIRepositorio bi = BIS.get(serial);
        if (bi == null || tipoAlteracao == 0) {
            return new Long[]{1L, 1L};
        } else if (tipoAlteracao == 1) {
            return new Long[]{bi.numeroVersaoRep + 1, 1L};
        }
        return new Long[]{bi.numeroVersaoRep, bi.numeroVersao + 1};
    }

    /**
     * Keeps the BI sent at its versions, with the ids of its menu nodes and the change told, in
     * place of what the repository held for its serial.
     */
    public static synchronized void enviar(String servidor, String serial, String descricao, Long numeroVersaoRep, Long numeroVersao, byte[] conteudo,
            List<Long> nodos, String alteracao) {
        BIRepositorio bi = new BIRepositorio(serial);
        bi.descricao = descricao;
        bi.numeroVersaoRep = numeroVersaoRep;
        bi.numeroVersao = numeroVersao;
        bi.conteudo = conteudo;
        bi.nodos = new ArrayList<Long>(nodos);
        bi.alteracao = alteracao;
        bi.dataEnvio = new Date();
        BIS.put(serial, bi);
    }

    /**
     * The content of the BI at those versions, or null when the repository does not hold them.
     */
    public static synchronized byte[] getConteudo(String servidor, String serial, Long numeroVersaoRep, Long numeroVersao) {
        BIRepositorio bi = BIS.get(serial);
        if (bi == null || !bi.numeroVersaoRep.equals(numeroVersaoRep) || !bi.numeroVersao.equals(numeroVersao)) {
            return null;
        }
        return bi.conteudo;
    }

    public static synchronized List<BIRepositorio> listar(String servidor) {
        return new ArrayList<BIRepositorio>(BIS.values());
    }
}
