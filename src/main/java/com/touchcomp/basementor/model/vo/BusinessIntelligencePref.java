/*
 * Stores a saved preference for a BusinessIntelligence in business_intelligence_pref. It holds
 * free text in dadosUtilizados, a description, a chosen FormatoGeracaoBI, two Short values and a
 * Usuario. Of the three many-to-one links, only formatoSaidaSel can be read back through a getter,
 * and tipo has a setter alone. Identity is the generated identificador and nothing else.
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
@Table(name = "business_intelligence_pref")
public class BusinessIntelligencePref implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_intelligence_pref")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    /**
     * The text columnDefinition makes generated DDL use an unbounded text column. dadosUtilizados
     * is therefore not held to the 255-character varchar that JPA uses by default for a plain
     * String such as descricao.
     */
    @Column(columnDefinition = "text")
    private String dadosUtilizados;

    private String descricao;

    /**
     * The join column is id_formato_saida_sel, not the id_formato_geracao_bi used by
     * BusinessIntelligenceFormGer, so the two entities reference FormatoGeracaoBI through
     * differently named columns.
     */
    @ManyToOne
    @JoinColumn(name = "id_formato_saida_sel")
    private FormatoGeracaoBI formatoSaidaSel;

    private Short preferenciaPadrao;

    private Short tipo;

    /**
     * The foreign key id_usuario ties the preference to one Usuario, and many preferences may
     * share the same user.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public String getDadosUtilizados() {
        return dadosUtilizados;
    }

    public void setDadosUtilizados(String dadosUtilizados) {
        this.dadosUtilizados = dadosUtilizados;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public FormatoGeracaoBI getFormatoSaidaSel() {
        return formatoSaidaSel;
    }

    public void setFormatoSaidaSel(FormatoGeracaoBI formatoSaidaSel) {
        this.formatoSaidaSel = formatoSaidaSel;
    }

    public Short getPreferenciaPadrao() {
        return preferenciaPadrao;
    }

    public void setPreferenciaPadrao(Short preferenciaPadrao) {
        this.preferenciaPadrao = preferenciaPadrao;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two preferences with the same usuario, descricao and tipo still differ unless their
        // identificadores match.
        if (!(other instanceof BusinessIntelligencePref) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BusinessIntelligencePref) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id gives 629, and an id of 40 gives 629 + 40 = 669.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
