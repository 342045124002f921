/*
 * Maps table consumo_ativo to an entity that ties one record to many-to-one references:
 * AutConsumoAtivo, BombaCombustivel, Coleta, Empresa, Equipamento, OrdemServico, Requisicao, a
 * solicitante Pessoa and a TipoPontoControle. It also holds several dates, the Double readings
 * hodometro and hodometroAnterior, and a list of ItemConsumoAtivo rows. The items follow this
 * entity through persist, merge and remove, while the Requisicao is only saved or updated along
 * with it. Equality, hashing and the text form all rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "consumo_ativo")
public class ConsumoAtivo implements Serializable {

    /**
     * The identity column fills this on insert, so it is null on a new instance until the entity
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_consumo_ativo")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_aut_consumo_ativo")
    private AutConsumoAtivo autConsumoAtivo;

    @ManyToOne
    @JoinColumn(name = "id_bomba_combustivel")
    private BombaCombustivel bombaCombustivel;

    private String codigoCTF;

    @ManyToOne
    @JoinColumn(name = "id_coleta")
    private Coleta coleta;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day held in this Date is not
     * stored. dataHoraColeta keeps date and time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataConsumo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColeta;

    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    private Short gerarColeta;

    private Double hodometro;

    private Double hodometroAnterior;

    /**
     * mappedBy makes the item's consumoAtivo field the owning side, so an item added here is
     * linked in the database only if its own consumoAtivo points back to this entity.
     * CascadeType.ALL persists, merges and removes the items together with this record.
     */
    @OneToMany(mappedBy = "consumoAtivo", cascade = CascadeType.ALL)
    private List<ItemConsumoAtivo> itemConsumoAtivo = new ArrayList<>();

    private Long nrDocOrigem;

    /**
     * Mapped to a text column, so the observation is not bounded by a varchar length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    /**
     * Hibernate's SAVE_UPDATE cascade saves a new or changed Requisicao whenever this entity is
     * saved. Deleting this entity does not delete the Requisicao.
     */
    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private Requisicao requisicao;

    @ManyToOne
    @JoinColumn(name = "id_solicitante")
    private Pessoa solicitante;

    @ManyToOne
    @JoinColumn(name = "id_tipo_ponto_controle_coleta")
    private TipoPontoControle tipoPontoControleColeta;

    private Integer valorColeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AutConsumoAtivo getAutConsumoAtivo() {
        return autConsumoAtivo;
    }

    public void setAutConsumoAtivo(AutConsumoAtivo autConsumoAtivo) {
        this.autConsumoAtivo = autConsumoAtivo;
    }

    public BombaCombustivel getBombaCombustivel() {
        return bombaCombustivel;
    }

    public void setBombaCombustivel(BombaCombustivel bombaCombustivel) {
        this.bombaCombustivel = bombaCombustivel;
    }

    public String getCodigoCTF() {
        return codigoCTF;
    }

    public void setCodigoCTF(String codigoCTF) {
        this.codigoCTF = codigoCTF;
    }

    public Coleta getColeta() {
        return coleta;
    }

    public void setColeta(Coleta coleta) {
        this.coleta = coleta;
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

    public Date getDataConsumo() {
        return dataConsumo;
    }

    public void setDataConsumo(Date dataConsumo) {
        this.dataConsumo = dataConsumo;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public Short getGerarColeta() {
        return gerarColeta;
    }

    public void setGerarColeta(Short gerarColeta) {
        this.gerarColeta = gerarColeta;
    }

    public Double getHodometro() {
        return hodometro;
    }

    public void setHodometro(Double hodometro) {
        this.hodometro = hodometro;
    }

    public Double getHodometroAnterior() {
        return hodometroAnterior;
    }

    public void setHodometroAnterior(Double hodometroAnterior) {
        this.hodometroAnterior = hodometroAnterior;
    }

    /**
     * Hands out the field itself, not a copy, so callers add items straight into the list that the
     * cascade later walks.
     */
    public List<ItemConsumoAtivo> getItemConsumoAtivo() {
        return itemConsumoAtivo;
    }

    public void setItemConsumoAtivo(List<ItemConsumoAtivo> itemConsumoAtivo) {
        this.itemConsumoAtivo = itemConsumoAtivo;
    }

    public Long getNrDocOrigem() {
        return nrDocOrigem;
    }

    public void setNrDocOrigem(Long nrDocOrigem) {
        this.nrDocOrigem = nrDocOrigem;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    public TipoPontoControle getTipoPontoControleColeta() {
        return tipoPontoControleColeta;
    }

    public void setTipoPontoControleColeta(TipoPontoControle tipoPontoControleColeta) {
        this.tipoPontoControleColeta = tipoPontoControleColeta;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    @Override
    public String toString() {
        // Passes a one-element array, so the {0} slot of the pattern gets the identifier. For a
        // new record that value is null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null key the result is false, so unsaved records equal only themselves. With keys
        // 12 and 12, EqualsBuilder reports equal.
        if (!(other instanceof ConsumoAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConsumoAtivo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the key alone: all unsaved instances share one hash, and an instance's hash
        // changes when insert assigns its key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
