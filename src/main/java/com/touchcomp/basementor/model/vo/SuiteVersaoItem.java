/*
 * Maps suite_versao_item: one file entry of a SuiteVersao, with its name, size, load flag,
 * database type (TipoBDVersao) and a urlModificacoes string. The suiteVersao field owns the
 * foreign key behind SuiteVersao.itens. Equality and hashing use the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "suite_versao_item")
public class SuiteVersaoItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_suite_versao_item")
    private Long identificador;

    private String arquivo;

    /**
     * Boxed Short with no check on its value here. Null is possible on a new instance.
     */
    private Short arquivoCarregado;

    /**
     * Only this field writes id_suite_versao. An item placed in the parent's list without it is
     * saved with no parent link.
     */
    @ManyToOne
    @JoinColumn(name = "id_suite_versao")
    private SuiteVersao suiteVersao;

    /**
     * Boxed Long, so it may be null until set. Callers that unbox it must handle that.
     */
    private Long tamanhoArquivo;

    /**
     * No cascade: the TipoBDVersao must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_bd_versao")
    private TipoBDVersao tipoBDVersao;

    private String urlModificacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getArquivo() {
        return arquivo;
    }

    public void setArquivo(String arquivo) {
        this.arquivo = arquivo;
    }

    public Short getArquivoCarregado() {
        return arquivoCarregado;
    }

    public void setArquivoCarregado(Short arquivoCarregado) {
        this.arquivoCarregado = arquivoCarregado;
    }

    public SuiteVersao getSuiteVersao() {
        return suiteVersao;
    }

    public void setSuiteVersao(SuiteVersao suiteVersao) {
        this.suiteVersao = suiteVersao;
    }

    public void setTamanhoArquivo(Long tamanhoArquivo) {
        this.tamanhoArquivo = tamanhoArquivo;
    }

    public TipoBDVersao getTipoBDVersao() {
        return tipoBDVersao;
    }

    public void setTipoBDVersao(TipoBDVersao tipoBDVersao) {
        this.tipoBDVersao = tipoBDVersao;
    }

    public String getUrlModificacoes() {
        return urlModificacoes;
    }

    public void setUrlModificacoes(String urlModificacoes) {
        this.urlModificacoes = urlModificacoes;
    }

    public Long getTamanhoArquivo() {
        return tamanhoArquivo;
    }

    /**
     * A null identificador makes this return false for any other object, so unsaved items are
     * distinct by reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuiteVersaoItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SuiteVersaoItem) other).getIdentificador()).isEquals();
    }

    /**
     * Computed from identificador alone, so it differs before and after insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
