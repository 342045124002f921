/*
 * Maps a row of linha_transporte_colaborador via JPA. Each row holds a Colaborador, two Short
 * settings, a daily total quantity, a total value and a list of ItemLinhaTransporteColaborador
 * children that are cascaded with it. Getters and setters move values without any calculation, so
 * quantidadeTotalDiaria and valorTotalVale are not derived from the list here, and only the
 * calling code keeps them in step with the items. Equality follows the database id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "linha_transporte_colaborador")
public class LinhaTransporteColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_linha_transporte_colaborador")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * creditarFolha and descontar are nullable Shorts, and this class fixes no allowed values for
     * them. Reading either into a short primitive while it is unset throws NullPointerException.
     */
    private Short creditarFolha;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short descontar;

    /**
     * The item's paramLinhaTrans field owns the foreign key, so each item must reference this
     * entity for the link to be saved. Cascade ALL then persists, merges and removes the items
     * with it.
     */
    @OneToMany(mappedBy = "paramLinhaTrans", cascade = CascadeType.ALL)
    private List<ItemLinhaTransporteColaborador> linhasTransporte;

    /**
     * Both totals start as null on a new instance. For example, adding 1 to quantidadeTotalDiaria
     * before it is set throws NullPointerException when it is unboxed.
     */
    private Integer quantidadeTotalDiaria;

    private Double valorTotalVale;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Short getCreditarFolha() {
        return creditarFolha;
    }

    public void setCreditarFolha(Short creditarFolha) {
        this.creditarFolha = creditarFolha;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDescontar() {
        return descontar;
    }

    public void setDescontar(Short descontar) {
        this.descontar = descontar;
    }

    public List<ItemLinhaTransporteColaborador> getLinhasTransporte() {
        return linhasTransporte;
    }

    public void setLinhasTransporte(List<ItemLinhaTransporteColaborador> linhasTransporte) {
        this.linhasTransporte = linhasTransporte;
    }

    public Integer getQuantidadeTotalDiaria() {
        return quantidadeTotalDiaria;
    }

    public void setQuantidadeTotalDiaria(Integer quantidadeTotalDiaria) {
        this.quantidadeTotalDiaria = quantidadeTotalDiaria;
    }

    public Double getValorTotalVale() {
        return valorTotalVale;
    }

    public void setValorTotalVale(Double valorTotalVale) {
        this.valorTotalVale = valorTotalVale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The check returns false for any other type, for null, and for an unsaved receiver. A
        // saved receiver then matches only another instance holding the same Long id.
        if (!(other instanceof LinhaTransporteColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LinhaTransporteColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
