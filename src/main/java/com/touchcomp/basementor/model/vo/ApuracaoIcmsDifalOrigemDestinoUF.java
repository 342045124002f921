/*
 * Holds the DIFAL and FCP balances for one federative unit within a parent DIFAL calculation, and
 * owns the list of ItemObrigIcmsDifalRecolher rows for that unit. It is the middle level of a
 * three-level tree: the parent header cascades to it, and it cascades to the items, which are
 * mapped by their apuracaoIcmsDifalOrigemDestinoUF field. Every amount field starts at 0.0 on a
 * new instance, but the class does no arithmetic between them; totals and balances are filled in
 * by whoever builds the record.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "apuracao_icms_difal_origem_destino_uf")
public class ApuracaoIcmsDifalOrigemDestinoUF implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_icms_difal_origem_destino_uf")
    private Long identificador;

    /**
     * This is the owning side of the parent link. The header's list is mapped by this field, so it
     * must be set for the row to be stored with its parent's key. Only a setter is offered, and
     * the provider accesses the field directly.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_icms_difal_origem_destino")
    private ApuracaoIcmsDifalOrigemDestino apuracaoIcmsDifalOrigemDestino;

    /**
     * A setter-only Short code, persisted as given; the class attaches no meaning to its values.
     */
    private Short indicadorMovimento;

    /**
     * Cascade ALL carries save, merge and delete to each listed item. Each item also needs its own
     * back-reference to this row, because the foreign key is written from the item side.
     */
    @OneToMany(mappedBy = "apuracaoIcmsDifalOrigemDestinoUF", cascade = CascadeType.ALL)
    private List<ItemObrigIcmsDifalRecolher> obrigacoesRecolher;

    /**
     * The unit these balances belong to; this class does not enforce one row per unit within a
     * parent.
     */
    @ManyToOne
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    /**
     * Initialised to 0.0 so that a freshly built row can be summed or saved without nulls. A row
     * loaded from the database replaces these defaults with column values, and a setter can still
     * put null back.
     */
    private Double valorDebitoEspecial = 0.0;

    private Double valorDeducoes = 0.0;

    /**
     * Other credits and other debits exist only for DIFAL; this record has no FCP counterpart for
     * them.
     */
    private Double valorOutrosCreditosDifal = 0.0;

    private Double valorOutrosDebitosDifal = 0.0;

    /**
     * DIFAL and FCP are tracked in parallel pairs: previous credit, previous debit, credit to
     * carry forward, total credits and total debits each exist once per track. The class does not
     * link either track to the other.
     */
    private Double valorSaldoCredorAnteriorDifal = 0.0;

    private Double valorSaldoCredorAnteriorFCP = 0.0;

    private Double valorSaldoCredorTransportarDifal = 0.0;

    private Double valorSaldoCredorTransportarFCP = 0.0;

    private Double valorSaldoDevedorAnteriorDifal = 0.0;

    private Double valorSaldoDevedorAnteriorFCP = 0.0;

    private Double valorTotalCreditosDifal = 0.0;

    private Double valorTotalCreditosFCP = 0.0;

    private Double valorTotalDebitosDifal = 0.0;

    private Double valorTotalDebitosFCP = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoIcmsDifalOrigemDestino(ApuracaoIcmsDifalOrigemDestino apuracaoIcmsDifalOrigemDestino) {
        this.apuracaoIcmsDifalOrigemDestino = apuracaoIcmsDifalOrigemDestino;
    }

    public void setIndicadorMovimento(Short indicadorMovimento) {
        this.indicadorMovimento = indicadorMovimento;
    }

    public List<ItemObrigIcmsDifalRecolher> getObrigacoesRecolher() {
        return obrigacoesRecolher;
    }

    public void setObrigacoesRecolher(List<ItemObrigIcmsDifalRecolher> obrigacoesRecolher) {
        this.obrigacoesRecolher = obrigacoesRecolher;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Double getValorDebitoEspecial() {
        return valorDebitoEspecial;
    }

    public void setValorDebitoEspecial(Double valorDebitoEspecial) {
        this.valorDebitoEspecial = valorDebitoEspecial;
    }

    public Double getValorDeducoes() {
        return valorDeducoes;
    }

    public void setValorDeducoes(Double valorDeducoes) {
        this.valorDeducoes = valorDeducoes;
    }

    public Double getValorOutrosCreditosDifal() {
        return valorOutrosCreditosDifal;
    }

    public void setValorOutrosCreditosDifal(Double valorOutrosCreditosDifal) {
        this.valorOutrosCreditosDifal = valorOutrosCreditosDifal;
    }

    public Double getValorOutrosDebitosDifal() {
        return valorOutrosDebitosDifal;
    }

    public void setValorOutrosDebitosDifal(Double valorOutrosDebitosDifal) {
        this.valorOutrosDebitosDifal = valorOutrosDebitosDifal;
    }

    public Double getValorSaldoCredorAnteriorDifal() {
        return valorSaldoCredorAnteriorDifal;
    }

    public void setValorSaldoCredorAnteriorDifal(Double valorSaldoCredorAnteriorDifal) {
        this.valorSaldoCredorAnteriorDifal = valorSaldoCredorAnteriorDifal;
    }

    public Double getValorSaldoCredorAnteriorFCP() {
        return valorSaldoCredorAnteriorFCP;
    }

    public void setValorSaldoCredorAnteriorFCP(Double valorSaldoCredorAnteriorFCP) {
        this.valorSaldoCredorAnteriorFCP = valorSaldoCredorAnteriorFCP;
    }

    public Double getValorSaldoCredorTransportarDifal() {
        return valorSaldoCredorTransportarDifal;
    }

    public void setValorSaldoCredorTransportarDifal(Double valorSaldoCredorTransportarDifal) {
        this.valorSaldoCredorTransportarDifal = valorSaldoCredorTransportarDifal;
    }

    public Double getValorSaldoCredorTransportarFCP() {
        return valorSaldoCredorTransportarFCP;
    }

    public void setValorSaldoCredorTransportarFCP(Double valorSaldoCredorTransportarFCP) {
        this.valorSaldoCredorTransportarFCP = valorSaldoCredorTransportarFCP;
    }

    public Double getValorSaldoDevedorAnteriorDifal() {
        return valorSaldoDevedorAnteriorDifal;
    }

    public void setValorSaldoDevedorAnteriorDifal(Double valorSaldoDevedorAnteriorDifal) {
        this.valorSaldoDevedorAnteriorDifal = valorSaldoDevedorAnteriorDifal;
    }

    public Double getValorSaldoDevedorAnteriorFCP() {
        return valorSaldoDevedorAnteriorFCP;
    }

    public void setValorSaldoDevedorAnteriorFCP(Double valorSaldoDevedorAnteriorFCP) {
        this.valorSaldoDevedorAnteriorFCP = valorSaldoDevedorAnteriorFCP;
    }

    public Double getValorTotalCreditosDifal() {
        return valorTotalCreditosDifal;
    }

    public void setValorTotalCreditosDifal(Double valorTotalCreditosDifal) {
        this.valorTotalCreditosDifal = valorTotalCreditosDifal;
    }

    public Double getValorTotalCreditosFCP() {
        return valorTotalCreditosFCP;
    }

    public void setValorTotalCreditosFCP(Double valorTotalCreditosFCP) {
        this.valorTotalCreditosFCP = valorTotalCreditosFCP;
    }

    public Double getValorTotalDebitosDifal() {
        return valorTotalDebitosDifal;
    }

    public void setValorTotalDebitosDifal(Double valorTotalDebitosDifal) {
        this.valorTotalDebitosDifal = valorTotalDebitosDifal;
    }

    public Double getValorTotalDebitosFCP() {
        return valorTotalDebitosFCP;
    }

    public void setValorTotalDebitosFCP(Double valorTotalDebitosFCP) {
        this.valorTotalDebitosFCP = valorTotalDebitosFCP;
    }

    /**
     * A row not yet inserted has no identifier and equals only itself, so two fresh rows for the
     * same unit stay distinct in collections.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApuracaoIcmsDifalOrigemDestinoUF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoIcmsDifalOrigemDestinoUF) other).getIdentificador()).isEquals();
    }

    /**
     * The hash comes from the identifier alone, so it changes after the insert assigns one.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
