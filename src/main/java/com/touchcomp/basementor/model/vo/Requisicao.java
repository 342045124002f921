/*
 * Maps a requisicao header: its date, type code, Empresa, notes and an owned list of
 * ItemRequisicao lines. It also holds optional many-to-one links to other records such as
 * ApuracidadeEstoque, AtendPedidoAlmox, BaixaMateriaisPedCom, LoteContabil and two
 * NotaFiscalTerceiros columns. The lines refer back through their requisicao field, which owns the
 * foreign key, and every persistence operation cascades to them. toString, equals and hashCode
 * rely only on the database-generated id.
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

@Entity
@Table(name = "requisicao")
public class Requisicao implements Serializable {

    /**
     * This is null until the identity column assigns it on insert, and toString shows it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_requisicao")
    private Long identificador;

    /**
     * This maps the id_nota_fiscal_terceiros column. notaFiscalTerc further down maps the separate
     * id_nota_fiscal_terc column. The two are set and read through different accessors and may
     * hold different invoices.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @ManyToOne
    @JoinColumn(name = "id_apuracidade_estoque")
    private ApuracidadeEstoque apuracidadeEstoque;

    @ManyToOne
    @JoinColumn(name = "id_atend_pedido_almox")
    private AtendPedidoAlmox atendPedidoAlmox;

    @ManyToOne
    @JoinColumn(name = "id_baixa_materiais_ped_com")
    private BaixaMateriaisPedCom baixaMateriaisPedCom;

    @ManyToOne
    @JoinColumn(name = "id_controle_entrega_equipamento")
    private ControleEntregaEquipamento controleEntregaEquipamento;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the day, so any time of day on dataRequisicao is dropped on
     * save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataRequisicao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_evento_os_producao_linha_prod")
    private EventoOsProducaoLinhaProd eventoOsProducaoLinhaProd;

    @ManyToOne
    @JoinColumn(name = "id_item_comunicado_producao")
    private ItemComunicadoProducao itemComunicadoProducao;

    @ManyToOne
    @JoinColumn(name = "id_item_evento_os_prod_sob_enc")
    private ItemEventoOsProdSobEnc itemEventoOsProdSobEnc;

    /**
     * This starts as an empty list, so a new requisicao can take lines through
     * getItensRequisicao().add(...) without a null check. Because it is mapped by
     * ItemRequisicao.requisicao, each line must also have that field set, or the link is not
     * stored. Cascade ALL saves and removes the lines with the header.
     */
    @OneToMany(mappedBy = "requisicao", cascade = CascadeType.ALL)
    private List<ItemRequisicao> itensRequisicao = new ArrayList<>();

    /**
     * This second invoice link maps id_nota_fiscal_terc and has nothing to do with
     * notaFiscalTerceiros above.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_terc")
    private NotaFiscalTerceiros notaFiscalTerc;

    /**
     * The text column definition lifts the default 255-character limit for notes.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * The type is stored as a nullable Short, and this class does not interpret its values.
     */
    private Short tipoRequisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracidadeEstoque getApuracidadeEstoque() {
        return apuracidadeEstoque;
    }

    public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        this.apuracidadeEstoque = apuracidadeEstoque;
    }

    public AtendPedidoAlmox getAtendPedidoAlmox() {
        return atendPedidoAlmox;
    }

    public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
        this.atendPedidoAlmox = atendPedidoAlmox;
    }

    public BaixaMateriaisPedCom getBaixaMateriaisPedCom() {
        return baixaMateriaisPedCom;
    }

    public void setBaixaMateriaisPedCom(BaixaMateriaisPedCom baixaMateriaisPedCom) {
        this.baixaMateriaisPedCom = baixaMateriaisPedCom;
    }

    public ControleEntregaEquipamento getControleEntregaEquipamento() {
        return controleEntregaEquipamento;
    }

    public void setControleEntregaEquipamento(ControleEntregaEquipamento controleEntregaEquipamento) {
        this.controleEntregaEquipamento = controleEntregaEquipamento;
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

    public Date getDataRequisicao() {
        return dataRequisicao;
    }

    public void setDataRequisicao(Date dataRequisicao) {
        this.dataRequisicao = dataRequisicao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EventoOsProducaoLinhaProd getEventoOsProducaoLinhaProd() {
        return eventoOsProducaoLinhaProd;
    }

    public void setEventoOsProducaoLinhaProd(EventoOsProducaoLinhaProd eventoOsProducaoLinhaProd) {
        this.eventoOsProducaoLinhaProd = eventoOsProducaoLinhaProd;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public ItemEventoOsProdSobEnc getItemEventoOsProdSobEnc() {
        return itemEventoOsProdSobEnc;
    }

    public void setItemEventoOsProdSobEnc(ItemEventoOsProdSobEnc itemEventoOsProdSobEnc) {
        this.itemEventoOsProdSobEnc = itemEventoOsProdSobEnc;
    }

    public List<ItemRequisicao> getItensRequisicao() {
        return itensRequisicao;
    }

    /**
     * This replaces the initial empty list with the caller's reference. Passing null leaves
     * getItensRequisicao returning null.
     */
    public void setItensRequisicao(List<ItemRequisicao> itensRequisicao) {
        this.itensRequisicao = itensRequisicao;
    }

    public NotaFiscalTerceiros getNotaFiscalTerc() {
        return notaFiscalTerc;
    }

    public void setNotaFiscalTerc(NotaFiscalTerceiros notaFiscalTerc) {
        this.notaFiscalTerc = notaFiscalTerc;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getTipoRequisicao() {
        return tipoRequisicao;
    }

    public void setTipoRequisicao(Short tipoRequisicao) {
        this.tipoRequisicao = tipoRequisicao;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    /**
     * The text depends only on the id, so it is the same for every unsaved requisicao.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    /**
     * An unsaved instance equals only itself. Saved instances are equal when their ids match,
     * whatever lines or links they carry.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Requisicao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Requisicao) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder gives 629 while the id is null and 629 + 20 = 649 for id 20, so the hash
     * changes on the first insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
