/*
 * Maps one row of the ticket_fiscal table to a JPA entity whose identity is a key the database
 * generates. The ticket points by many-to-one foreign keys to a company, stock centre, product,
 * order, carrier, driver, vehicle set and other records. It owns two child lists, grid items and
 * observation entries, which are saved, merged and removed together with it. Dates, weights,
 * plates, number and series are plain columns with no logic. The only behaviour is equals and
 * hashCode, which compare tickets by identifier alone.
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
@Table(name = "ticket_fiscal")
public class TicketFiscal implements Serializable {

    /**
     * IDENTITY lets the database assign this value on insert, so it stays null until the entity is
     * persisted. equals and hashCode depend on it, so an unsaved ticket behaves differently in
     * comparisons from a saved one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ticket_fiscal")
    private Long identificador;

    /**
     * Short flag column kept apart from status. No range or allowed values are enforced in this
     * class.
     */
    private Short fechado;

    /**
     * Each many-to-one link stores only the foreign key column named in JoinColumn. Setting the
     * field to null clears that column on the next flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date set here is
     * dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    /**
     * java.sql.Timestamp is a JDBC type that JPA maps directly, so this field needs no Temporal
     * annotation and keeps time precision.
     */
    private Timestamp dataAtualizacao;

    /**
     * Unlike the opening and closing dates, TIMESTAMP keeps both the day and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Inverse side of the relation: GradeItemTicketFiscal holds the ticketFiscal foreign key, so
     * each item must point back to this ticket for the link to be written. CascadeType.ALL carries
     * persist, merge, remove and refresh from the ticket to every item in the list.
     */
    @OneToMany(mappedBy = "ticketFiscal", cascade = CascadeType.ALL)
    private List<GradeItemTicketFiscal> gradeItemTicketFiscal;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    private String motivoCancelamento;

    @ManyToOne
    @JoinColumn(name = "id_motorista")
    private Motorista motorista;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_ticket_fiscal")
    private NaturezaOperacaoTicketFiscal naturezaOperacaoTicketFiscal;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    private Integer numero;

    /**
     * Same inverse, fully cascaded mapping as the grid items, with ObsTicketFiscal owning the
     * foreign key back to this ticket.
     */
    @OneToMany(mappedBy = "ticketFiscal", cascade = CascadeType.ALL)
    private List<ObsTicketFiscal> obsTicketFiscal;

    /**
     * columnDefinition text makes generated DDL use an unbounded text column here instead of a
     * length-limited varchar.
     */
    @Column(columnDefinition = "text")
    private String observacoes;

    @ManyToOne
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * All weights are nullable Doubles. Nothing in this class derives one weight from another or
     * checks them against each other.
     */
    private Double pesoEstimado;

    private Double pesoLiquidoEstimado;

    private Double pesoLiquidoTotal;

    private Double pesoTotal;

    private Double pesoVeiculo;

    /**
     * Both plate fields are stored exactly as given, with no format or length check in this class.
     */
    private String placa;

    private String placaCarreta;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private String serie;

    /**
     * Short status code stored as-is. This class neither checks its range nor ties it to the
     * fechado flag.
     */
    private Short status;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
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

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Returns the mapped list itself, not a copy, so items added or removed through it are what
     * the cascade acts on at the next save.
     */
    public List<GradeItemTicketFiscal> getGradeItemTicketFiscal() {
        return gradeItemTicketFiscal;
    }

    /**
     * Replaces the whole list reference. The ticketFiscal field on each item still decides the
     * stored link, because the child side owns the foreign key.
     */
    public void setGradeItemTicketFiscal(List<GradeItemTicketFiscal> gradeItemTicketFiscal) {
        this.gradeItemTicketFiscal = gradeItemTicketFiscal;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public Motorista getMotorista() {
        return motorista;
    }

    public void setMotorista(Motorista motorista) {
        this.motorista = motorista;
    }

    public NaturezaOperacaoTicketFiscal getNaturezaOperacaoTicketFiscal() {
        return naturezaOperacaoTicketFiscal;
    }

    public void setNaturezaOperacaoTicketFiscal(NaturezaOperacaoTicketFiscal naturezaOperacaoTicketFiscal) {
        this.naturezaOperacaoTicketFiscal = naturezaOperacaoTicketFiscal;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    /**
     * Returns the live list, so changes made through it take part in the cascade exactly as with
     * the grid items.
     */
    public List<ObsTicketFiscal> getObsTicketFiscal() {
        return obsTicketFiscal;
    }

    public void setObsTicketFiscal(List<ObsTicketFiscal> obsTicketFiscal) {
        this.obsTicketFiscal = obsTicketFiscal;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Double getPesoEstimado() {
        return pesoEstimado;
    }

    public void setPesoEstimado(Double pesoEstimado) {
        this.pesoEstimado = pesoEstimado;
    }

    public Double getPesoLiquidoEstimado() {
        return pesoLiquidoEstimado;
    }

    public void setPesoLiquidoEstimado(Double pesoLiquidoEstimado) {
        this.pesoLiquidoEstimado = pesoLiquidoEstimado;
    }

    public Double getPesoLiquidoTotal() {
        return pesoLiquidoTotal;
    }

    public void setPesoLiquidoTotal(Double pesoLiquidoTotal) {
        this.pesoLiquidoTotal = pesoLiquidoTotal;
    }

    public Double getPesoTotal() {
        return pesoTotal;
    }

    public void setPesoTotal(Double pesoTotal) {
        this.pesoTotal = pesoTotal;
    }

    public Double getPesoVeiculo() {
        return pesoVeiculo;
    }

    public void setPesoVeiculo(Double pesoVeiculo) {
        this.pesoVeiculo = pesoVeiculo;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getPlacaCarreta() {
        return placaCarreta;
    }

    public void setPlacaCarreta(String placaCarreta) {
        this.placaCarreta = placaCarreta;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Short getFechado() {
        return fechado;
    }

    public void setFechado(Short fechado) {
        this.fechado = fechado;
    }

    /**
     * Two tickets are equal only when the other object is a TicketFiscal and both share the same
     * non-null identifier. For example, two instances with id 7 are equal even if their weights or
     * dates differ. An unsaved ticket (null id) equals only itself, and a null argument fails the
     * instanceof test.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TicketFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TicketFiscal) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the identifier alone, so equal tickets always share a hash. Every instance whose
     * identifier is still null gets the same hash value.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
