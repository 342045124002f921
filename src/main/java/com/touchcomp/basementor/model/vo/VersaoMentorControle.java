package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "versao_mentor_controle")
public class VersaoMentorControle implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_versao_mentor_controle")
    private Long identificador;

    @ManyToMany
    @JoinTable(name = "versao_mentor_controle_script_versoes", joinColumns = @JoinColumn(name = "id_versao_mentor_controle"), inverseJoinColumns = @JoinColumn(name = "id_scripts_versoes_mentor_cont"))
    private List<ScriptsVersoesMentorCont> scriptVersoes;

    private Short tipoBdVersao;

    private String versaoDisponibilizada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ScriptsVersoesMentorCont> getScriptVersoes() {
        return scriptVersoes;
    }

    public void setScriptVersoes(List<ScriptsVersoesMentorCont> scriptVersoes) {
        this.scriptVersoes = scriptVersoes;
    }

    public Short getTipoBdVersao() {
        return tipoBdVersao;
    }

    public void setTipoBdVersao(Short tipoBdVersao) {
        this.tipoBdVersao = tipoBdVersao;
    }

    public String getVersaoDisponibilizada() {
        return versaoDisponibilizada;
    }

    public void setVersaoDisponibilizada(String versaoDisponibilizada) {
        this.versaoDisponibilizada = versaoDisponibilizada;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersaoMentorControle) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VersaoMentorControle) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
