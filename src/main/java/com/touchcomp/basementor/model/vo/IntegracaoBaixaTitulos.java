/*
 * Maps a row of integracao_baixa_titulos: a date range and a many-to-many set of GrupoDeBaixa rows
 * stored in integracao_baixa_titulos_grupos_de_baixa. No cascade or validation is declared. The
 * class only records which existing groups were linked and for which period.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "integracao_baixa_titulos")
public class IntegracaoBaixaTitulos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_baixa_titulos")
    private Long identificador;

    /**
     * DATE mapping drops the time of day for both ends of the range.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * With no cascade, each GrupoDeBaixa must already exist before this row is saved. Replacing
     * the list rewrites only the join-table rows and leaves the groups themselves untouched.
     */
    @ManyToMany
    @JoinTable(name = "integracao_baixa_titulos_grupos_de_baixa", joinColumns = @JoinColumn(name = "id_integracao_baixa_titulos"), inverseJoinColumns = @JoinColumn(name = "id_grupo_de_baixa"))
    private List<GrupoDeBaixa> gruposDeBaixa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public List<GrupoDeBaixa> getGruposDeBaixa() {
        return gruposDeBaixa;
    }

    public void setGruposDeBaixa(List<GrupoDeBaixa> gruposDeBaixa) {
        this.gruposDeBaixa = gruposDeBaixa;
    }

    /**
     * Identifier-based, so two unsaved instances differ even with the same dates and groups.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoBaixaTitulos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoBaixaTitulos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
