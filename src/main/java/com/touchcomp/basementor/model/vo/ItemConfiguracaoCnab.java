/*
 * Holds one item of a CNAB configuration as a JPA entity: field name, key, content, numeric and
 * mandatory flags, a position string, file segment, sequence and size. The class keeps values
 * only. It never parses posicaoInicialFinal, checks it against tamanho, or orders items by
 * sequencia, so any such rule lives in the callers that read these getters. Identity comes from
 * the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_configuracao_cnab")
public class ItemConfiguracaoCnab implements Serializable {

    /**
     * Assigned by the database on insert and null until then. equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_configuracao_cnab")
    private Long identificador;

    private String campo;

    private String chave;

    /**
     * Declared as a text column so the content is not bound by the 255-character default that
     * applies to the other String fields here.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    /**
     * isNumerico and obrigatorio are Short flags stored as set. This class enforces no value range
     * on them.
     */
    private Short isNumerico;

    private Short obrigatorio;

    /**
     * Kept as one free-form String. Any split into start and end positions happens outside this
     * class.
     */
    private String posicaoInicialFinal;

    private String seguimentoArquivo;

    /**
     * Sequence number stored as given. The mapping declares no uniqueness, so two items may share
     * a value.
     */
    private Integer sequencia;

    private Long tamanho;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Short getIsNumerico() {
        return isNumerico;
    }

    public void setIsNumerico(Short isNumerico) {
        this.isNumerico = isNumerico;
    }

    public Short getObrigatorio() {
        return obrigatorio;
    }

    public void setObrigatorio(Short obrigatorio) {
        this.obrigatorio = obrigatorio;
    }

    public String getPosicaoInicialFinal() {
        return posicaoInicialFinal;
    }

    public void setPosicaoInicialFinal(String posicaoInicialFinal) {
        this.posicaoInicialFinal = posicaoInicialFinal;
    }

    public String getSeguimentoArquivo() {
        return seguimentoArquivo;
    }

    public void setSeguimentoArquivo(String seguimentoArquivo) {
        this.seguimentoArquivo = seguimentoArquivo;
    }

    public Integer getSequencia() {
        return sequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.sequencia = sequencia;
    }

    public Long getTamanho() {
        return tamanho;
    }

    public void setTamanho(Long tamanho) {
        this.tamanho = tamanho;
    }

    /**
     * Same object gives true. Otherwise this id must be non-null and the other must be an
     * ItemConfiguracaoCnab with an equal id, so an unsaved item equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemConfiguracaoCnab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemConfiguracaoCnab) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the id alone, which changes when the id is assigned on insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
