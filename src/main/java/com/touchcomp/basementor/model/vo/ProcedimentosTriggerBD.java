/*
 * Maps procedimentos_trigger_bd, rows holding database script text together with a description,
 * several short codes and two further strings. The script body lives in a text column while the
 * other strings keep the provider's default column type. Equality and hashing rest on the
 * generated key alone, and the class holds no logic that runs or parses the stored text.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "procedimentos_trigger_bd")
public class ProcedimentosTriggerBD implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_procedimentos_trigger_bd")
    private Long identificador;

    /**
     * columnDefinition text gives the generated schema an unbounded text column, so long script
     * bodies are not cut to a varchar length; the other String fields do not get this.
     */
    @Column(columnDefinition = "text")
    private String conteudo;

    /**
     * These Short codes are stored as numbers; this class gives them no meaning and does no range
     * check.
     */
    private Short criarExecutarDrop;

    private Timestamp dataAtualizacao;

    private String descricao;

    private String dropar;

    private String executar;

    private Short incluirVersao;

    private Short tipo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Short getCriarExecutarDrop() {
        return criarExecutarDrop;
    }

    public void setCriarExecutarDrop(Short criarExecutarDrop) {
        this.criarExecutarDrop = criarExecutarDrop;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDropar() {
        return dropar;
    }

    public void setDropar(String dropar) {
        this.dropar = dropar;
    }

    public String getExecutar() {
        return executar;
    }

    public void setExecutar(String executar) {
        this.executar = executar;
    }

    public Short getIncluirVersao() {
        return incluirVersao;
    }

    public void setIncluirVersao(Short incluirVersao) {
        this.incluirVersao = incluirVersao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without a key the record equals only itself.
        if (!(other instanceof ProcedimentosTriggerBD) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProcedimentosTriggerBD) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
