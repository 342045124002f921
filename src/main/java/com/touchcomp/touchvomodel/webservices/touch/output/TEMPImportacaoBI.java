/*
 * Data tree for a BI offered for import: the BI carries a serial, a description and a list of
 * repositories; each repository has a name, a description, a version number and a list of
 * versions; each version has a number, a last-modified date and a description. Every list starts
 * as an empty LinkedList, so callers can add entries without calling a setter first, and each
 * setter replaces the list object itself rather than copying entries.
 */
package com.touchcomp.touchvomodel.webservices.touch.output;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * A BI the support server offers for import, with its repositories and their versions.
 */
public class TEMPImportacaoBI {

    private String serialBI;

    private String descricao;

    /**
     * Bean mappers that go by the getters see this list as the property respositorios, so renaming
     * the field or its accessors changes that property name.
     */
    private List<TempRepositorioBI> respositorios = new LinkedList<>();

    public String getSerialBI() {
        return serialBI;
    }

    public void setSerialBI(String serialBI) {
        this.serialBI = serialBI;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<TempRepositorioBI> getRespositorios() {
        return respositorios;
    }

    public void setRespositorios(List<TempRepositorioBI> respositorios) {
        this.respositorios = respositorios;
    }

    /**
     * One repository of the BI; its own numeroVersao sits beside its list of versions, and nothing
     * here ties that number to any entry of the list.
     */
    public static class TempRepositorioBI {

        private Long numeroVersao;
        private String nome;
        private String descricao;
        /**
         * Starts empty, like the outer list, so add calls work on a new instance.
         */
        private List<TempRepositorioVersao> versoes = new LinkedList<>();

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public Long getNumeroVersao() {
            return numeroVersao;
        }

        public void setNumeroVersao(Long numeroVersao) {
            this.numeroVersao = numeroVersao;
        }

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public List<TempRepositorioVersao> getVersoes() {
            return versoes;
        }

        public void setVersoes(List<TempRepositorioVersao> versoes) {
            this.versoes = versoes;
        }
    }

    /**
     * One version of a repository, nested as a static class so instances need no enclosing
     * TEMPImportacaoBI.
     */
    public static class TempRepositorioVersao {

        private Long numeroVersao;
        /**
         * The Date is held by reference: the getter returns and the setter stores the caller's own
         * object.
         */
        private Date dataUltimaModificacao;
        private String descricao;

        public Long getNumeroVersao() {
            return numeroVersao;
        }

        public void setNumeroVersao(Long numeroVersao) {
            this.numeroVersao = numeroVersao;
        }

        public Date getDataUltimaModificacao() {
            return dataUltimaModificacao;
        }

        public void setDataUltimaModificacao(Date dataUltimaModificacao) {
            this.dataUltimaModificacao = dataUltimaModificacao;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }
    }
}
