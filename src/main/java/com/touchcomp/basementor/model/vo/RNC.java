/*
 * Maps table rnc: a record tied to an Empresa, a Cipp, an OrdemServicoInspecao, two Colaborador
 * roles (engenheiro and inspetor) and a Usuario. It carries numeric calota and costado values,
 * issue, inspection and reinspection dates, client names, report numbers and two Short reprovado
 * markers. Its ItemRnc children are saved and deleted along with the record through cascade. Apart
 * from the id-based equals and hashCode, every method reads or writes a single field.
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
@Table(name = "rnc")
public class RNC implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_rnc")
    private Long identificador;

    /**
     * calota and costado are nullable Doubles with no check on sign or range in this class.
     */
    private Double calota;

    @ManyToOne
    @JoinColumn(name = "id_cipp")
    private Cipp cipp;

    private Double costado;

    /**
     * A java.sql.Timestamp maps straight to a timestamp column without Temporal and keeps both
     * date and time; this class never sets it itself.
     */
    private Timestamp dataAtualizacao;

    /**
     * dataCadastro keeps the time of day (TIMESTAMP). The three dates below keep only the calendar
     * day, so any time set on them is lost when saved.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataInspecao;

    @Temporal(TemporalType.DATE)
    private Date dataReinspecao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * engenheiro and inspetor reference Colaborador through two columns, so one collaborator may
     * be stored in both roles.
     */
    @ManyToOne
    @JoinColumn(name = "id_engenheiro")
    private Colaborador engenheiro;

    @ManyToOne
    @JoinColumn(name = "id_inspetor")
    private Colaborador inspetor;

    /**
     * This is the inverse side: the foreign key lives in each ItemRnc row through its rnc field,
     * so an item added here is linked only if its rnc is also set to this record. Cascade ALL
     * saves, merges and deletes the items with the record. Removing an item from the list does not
     * delete its row, since orphan removal is off. The list is null on a new instance until it is
     * set.
     */
    @OneToMany(mappedBy = "rnc", cascade = CascadeType.ALL)
    private List<ItemRnc> itemRnc;

    private String nomeCliente;

    private String nomeClienteReinsp;

    private String nrLi;

    private String nrOIAPP;

    private String numeroRnc;

    /**
     * Declared as a text column when the schema is generated, so observations longer than the
     * default varchar length fit.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServicoInspecao ordemServico;

    private String processoRelatorio;

    /**
     * reprovado1 and reprovado2 are Short markers, and nothing in this class limits their values.
     */
    private Short reprovado1;

    private Short reprovado2;

    private String revisaoRelatorio;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCalota() {
        return calota;
    }

    public void setCalota(Double calota) {
        this.calota = calota;
    }

    public Cipp getCipp() {
        return cipp;
    }

    public void setCipp(Cipp cipp) {
        this.cipp = cipp;
    }

    public Double getCostado() {
        return costado;
    }

    public void setCostado(Double costado) {
        this.costado = costado;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataInspecao() {
        return dataInspecao;
    }

    public void setDataInspecao(Date dataInspecao) {
        this.dataInspecao = dataInspecao;
    }

    public Date getDataReinspecao() {
        return dataReinspecao;
    }

    public void setDataReinspecao(Date dataReinspecao) {
        this.dataReinspecao = dataReinspecao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Colaborador getEngenheiro() {
        return engenheiro;
    }

    public void setEngenheiro(Colaborador engenheiro) {
        this.engenheiro = engenheiro;
    }

    public Colaborador getInspetor() {
        return inspetor;
    }

    public void setInspetor(Colaborador inspetor) {
        this.inspetor = inspetor;
    }

    /**
     * Returns the list held in the field, not a copy, so changes made through it reach the mapped
     * collection.
     */
    public List<ItemRnc> getItemRnc() {
        return itemRnc;
    }

    public void setItemRnc(List<ItemRnc> itemRnc) {
        this.itemRnc = itemRnc;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getNomeClienteReinsp() {
        return nomeClienteReinsp;
    }

    public void setNomeClienteReinsp(String nomeClienteReinsp) {
        this.nomeClienteReinsp = nomeClienteReinsp;
    }

    public String getNrLi() {
        return nrLi;
    }

    public void setNrLi(String nrLi) {
        this.nrLi = nrLi;
    }

    public String getNrOIAPP() {
        return nrOIAPP;
    }

    public void setNrOIAPP(String nrOIAPP) {
        this.nrOIAPP = nrOIAPP;
    }

    public String getNumeroRnc() {
        return numeroRnc;
    }

    public void setNumeroRnc(String numeroRnc) {
        this.numeroRnc = numeroRnc;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServicoInspecao getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServicoInspecao ordemServico) {
        this.ordemServico = ordemServico;
    }

    public String getProcessoRelatorio() {
        return processoRelatorio;
    }

    public void setProcessoRelatorio(String processoRelatorio) {
        this.processoRelatorio = processoRelatorio;
    }

    public Short getReprovado1() {
        return reprovado1;
    }

    public void setReprovado1(Short reprovado1) {
        this.reprovado1 = reprovado1;
    }

    public Short getReprovado2() {
        return reprovado2;
    }

    public void setReprovado2(Short reprovado2) {
        this.reprovado2 = reprovado2;
    }

    public String getRevisaoRelatorio() {
        return revisaoRelatorio;
    }

    public void setRevisaoRelatorio(String revisaoRelatorio) {
        this.revisaoRelatorio = revisaoRelatorio;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Only the id decides equality. A record without an id is equal to nothing but the same
     * object, even if numeroRnc matches.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RNC) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RNC) other).getIdentificador()).isEquals();
    }

    /**
     * The hash is id-only, so a record's hash changes from 629 to a new value when the database
     * assigns its id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
