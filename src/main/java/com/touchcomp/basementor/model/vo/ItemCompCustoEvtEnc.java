/*
 * Maps one row of item_comp_custo_evt_enc, a cost component tied to an EventoOsProdSobEnc. It also
 * links a Colaborador, a FaseProdutiva and a GradeCor, and holds a date-only reference date. It
 * carries an informadoManual flag and three figures, quantidadeRef, valorInicial and valorReal,
 * each starting at 0.0 on new instances. The class stores these values without relating them to
 * one another. Equality and hashing depend on the generated id only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_comp_custo_evt_enc")
public class ItemCompCustoEvtEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_comp_custo_evt_enc")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE keeps the calendar date only and discards the time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataReferencia;

    @ManyToOne
    @JoinColumn(name = "id_evt_os_sob_encomenda")
    private EventoOsProdSobEnc evtOsSobEncomenda;

    @ManyToOne
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Unlike the numeric fields below, this Short flag has no initial value and is null on a new
     * instance. Its values are not interpreted here.
     */
    private Short informadoManual;

    /**
     * These three figures default to 0.0 only for instances created with new. Rows loaded from the
     * database and explicit null setters can still leave them null.
     */
    private Double quantidadeRef = 0.0;

    private Double valorInicial = 0.0;

    /**
     * valorReal is set independently of valorInicial and quantidadeRef. For example, valorInicial
     * 50 with quantidadeRef 2 leaves valorReal at 0.0 until it is set.
     */
    private Double valorReal = 0.0;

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

    public Date getDataReferencia() {
        return dataReferencia;
    }

    public void setDataReferencia(Date dataReferencia) {
        this.dataReferencia = dataReferencia;
    }

    public EventoOsProdSobEnc getEvtOsSobEncomenda() {
        return evtOsSobEncomenda;
    }

    public void setEvtOsSobEncomenda(EventoOsProdSobEnc evtOsSobEncomenda) {
        this.evtOsSobEncomenda = evtOsSobEncomenda;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getInformadoManual() {
        return informadoManual;
    }

    public void setInformadoManual(Short informadoManual) {
        this.informadoManual = informadoManual;
    }

    public Double getQuantidadeRef() {
        return quantidadeRef;
    }

    public void setQuantidadeRef(Double quantidadeRef) {
        this.quantidadeRef = quantidadeRef;
    }

    public Double getValorInicial() {
        return valorInicial;
    }

    public void setValorInicial(Double valorInicial) {
        this.valorInicial = valorInicial;
    }

    public Double getValorReal() {
        return valorReal;
    }

    public void setValorReal(Double valorReal) {
        this.valorReal = valorReal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An item without an id equals only itself. Otherwise equality is Long.equals on the two
        // ids.
        if (!(other instanceof ItemCompCustoEvtEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemCompCustoEvtEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 while the id is null and 629 plus the id's hash afterwards. For example,
        // id 3 gives 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
