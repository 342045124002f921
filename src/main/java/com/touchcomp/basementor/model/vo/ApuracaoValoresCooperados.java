/*
 * Maps apuracao_valores_cooperados, a record for an Empresa and a TipoCooperado over the range
 * dataInicial to dataFinal. It holds a ContaValores for baixas, separate grupoBaixaPagamento and
 * grupoBaixaRecebimento references, and a cascading list of ItemApuracaoValoresCooperados. The
 * items own their link back through a field named apuracaoValoresCooperado, so each must be
 * pointed at this record before it is saved. Creation and update timestamps are kept alongside,
 * and equality rests only on the generated identificador.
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
@Table(name = "apuracao_valores_cooperados")
public class ApuracaoValoresCooperados implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_valores_cooperados")
    private Long identificador;

    /**
     * Joined on id_conta_baixas. Like the other many-to-one links it is eager by default, so
     * loading this record also loads the referenced ContaValores.
     */
    @ManyToOne
    @JoinColumn(name = "id_conta_baixas")
    private ContaValores contaBaixas;

    /**
     * Timestamp maps without a Temporal annotation. No code here sets it or dataCadastro, so both
     * hold whatever the caller assigns.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as DATE, so any time of day is dropped. Nothing here enforces that dataInicial
     * precedes dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Both fields have the GrupoDeBaixa type but use separate columns, id_grupo_baixa_pagamento
     * and id_grupo_baixa_recebimento, so they may point at the same group or at different ones.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_baixa_pagamento")
    private GrupoDeBaixa grupoBaixaPagamento;

    @ManyToOne
    @JoinColumn(name = "id_grupo_baixa_recebimento")
    private GrupoDeBaixa grupoBaixaRecebimento;

    @ManyToOne
    @JoinColumn(name = "id_tipo_cooperado")
    private TipoCooperado tipoCooperado;

    /**
     * mappedBy names the item's apuracaoValoresCooperado field, spelled without the final s, so
     * renaming that field breaks this mapping. CascadeType.ALL saves, merges and removes every
     * item with this record.
     */
    @OneToMany(mappedBy = "apuracaoValoresCooperado", cascade = CascadeType.ALL)
    private List<ItemApuracaoValoresCooperados> valoresCooperados;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContaValores getContaBaixas() {
        return contaBaixas;
    }

    public void setContaBaixas(ContaValores contaBaixas) {
        this.contaBaixas = contaBaixas;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GrupoDeBaixa getGrupoBaixaPagamento() {
        return grupoBaixaPagamento;
    }

    public void setGrupoBaixaPagamento(GrupoDeBaixa grupoBaixaPagamento) {
        this.grupoBaixaPagamento = grupoBaixaPagamento;
    }

    public GrupoDeBaixa getGrupoBaixaRecebimento() {
        return grupoBaixaRecebimento;
    }

    public void setGrupoBaixaRecebimento(GrupoDeBaixa grupoBaixaRecebimento) {
        this.grupoBaixaRecebimento = grupoBaixaRecebimento;
    }

    public TipoCooperado getTipoCooperado() {
        return tipoCooperado;
    }

    public void setTipoCooperado(TipoCooperado tipoCooperado) {
        this.tipoCooperado = tipoCooperado;
    }

    public List<ItemApuracaoValoresCooperados> getValoresCooperados() {
        return valoresCooperados;
    }

    public void setValoresCooperados(List<ItemApuracaoValoresCooperados> valoresCooperados) {
        this.valoresCooperados = valoresCooperados;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof check also rejects null, so equals(null) returns false without reading
        // the identificador.
        if (!(other instanceof ApuracaoValoresCooperados) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoValoresCooperados) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
