/*
 * Maps one row of item_grupo_apuracao_vlr_cont_sistemas as a JPA entity. It ties a
 * ClienteFinancContSistemas record to two Rps references, a many-to-many list of Titulo records
 * and a group of Double amounts. Only plain accessors are present, so valorTotal is stored exactly
 * as set and nothing here derives it from the other amounts. Identity rests solely on the
 * database-generated identificador, which both equals and hashCode read.
 */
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_grupo_apuracao_vlr_cont_sistemas")
public class ItemGrupoApuracaoVlrContSistemas implements Serializable {

    /**
     * Null on a new instance. With the IDENTITY strategy the database assigns it on insert, and
     * until then equals treats the object as different from every other instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_grupo_apuracao_vlr_cont_sistemas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cliente_financ_cont_sistemas")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    /**
     * Nullable Short flag with no check or conversion here, so callers decide which numbers are
     * allowed.
     */
    private Short infValorFatMensal;

    @ManyToOne
    @JoinColumn(name = "id_rps_mensal")
    private Rps rpsMensal;

    /**
     * Points at the same Rps type as rpsMensal but through its own foreign key column, so either,
     * both or neither may be filled.
     */
    @ManyToOne
    @JoinColumn(name = "id_rps_venda")
    private Rps rpsVenda;

    /**
     * Each join-table row pairs this item's id with a title id. The Hibernate SAVE_UPDATE cascade
     * makes saving or updating this item also save or update every Titulo in the list, new ones
     * included. Deletion is not cascaded.
     */
    @ManyToMany
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinTable(name = "item_grupo_apuracao_vlr_cont_sistemas_titulos", joinColumns = @JoinColumn(name = "id_item_grupo_apuracao_vlr_cont_sistemas"), inverseJoinColumns = @JoinColumn(name = "id_titulo"))
    private List<Titulo> titulos;

    /**
     * All amounts are nullable Doubles, so an unset amount reads back as null rather than zero and
     * must be checked before arithmetic.
     */
    private Double valorCredito;

    private Double valorFatMensInf;

    private Double valorMensal;

    private Double valorOutrosServicos;

    private Double valorReembolso;

    private Double valorRenegociacao;

    private Double valorTotal;

    private Double valorVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFinancContSistemas getClienteFinancContSistemas() {
        return clienteFinancContSistemas;
    }

    public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
        this.clienteFinancContSistemas = clienteFinancContSistemas;
    }

    public Short getInfValorFatMensal() {
        return infValorFatMensal;
    }

    public void setInfValorFatMensal(Short infValorFatMensal) {
        this.infValorFatMensal = infValorFatMensal;
    }

    public Rps getRpsMensal() {
        return rpsMensal;
    }

    public void setRpsMensal(Rps rpsMensal) {
        this.rpsMensal = rpsMensal;
    }

    public Rps getRpsVenda() {
        return rpsVenda;
    }

    public void setRpsVenda(Rps rpsVenda) {
        this.rpsVenda = rpsVenda;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorFatMensInf() {
        return valorFatMensInf;
    }

    public void setValorFatMensInf(Double valorFatMensInf) {
        this.valorFatMensInf = valorFatMensInf;
    }

    public Double getValorMensal() {
        return valorMensal;
    }

    public void setValorMensal(Double valorMensal) {
        this.valorMensal = valorMensal;
    }

    public Double getValorOutrosServicos() {
        return valorOutrosServicos;
    }

    public void setValorOutrosServicos(Double valorOutrosServicos) {
        this.valorOutrosServicos = valorOutrosServicos;
    }

    public Double getValorReembolso() {
        return valorReembolso;
    }

    public void setValorReembolso(Double valorReembolso) {
        this.valorReembolso = valorReembolso;
    }

    public Double getValorRenegociacao() {
        return valorRenegociacao;
    }

    public void setValorRenegociacao(Double valorRenegociacao) {
        this.valorRenegociacao = valorRenegociacao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A different type or an unsaved instance (null id) gives false, so unsaved objects match
        // only by reference through the check above.
        if (!(other instanceof ItemGrupoApuracaoVlrContSistemas) || getIdentificador() == null) {
            return false;
        }
        // Only ids are compared, via the other object's getter. Ids 7 and 7 match even when every
        // amount differs, while 7 against 8 or against null does not.
        return new EqualsBuilder().append(getIdentificador(), ((ItemGrupoApuracaoVlrContSistemas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the id alone, matching equals, so the value changes when the id is assigned on
        // insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
