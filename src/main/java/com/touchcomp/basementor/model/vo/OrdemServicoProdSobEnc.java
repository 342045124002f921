/*
 * Maps a row of ordem_servico_prod_sob_enc with its plan item, cost and stock centers, production
 * notice, formulation phases, lot, routing and SPED production type. Child technical sheets and
 * subdivisions are owned through inverse one-to-many lists with full cascade, so saving or
 * removing the order carries them along. Whether the order is closed is not stored; the database
 * computes it from data_fechamento each time the row is loaded. Identity rests on the generated
 * identificador, and toString shows codigo.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
import org.hibernate.annotations.Formula;

@Entity
@Table(name = "ordem_servico_prod_sob_enc")
public class OrdemServicoProdSobEnc implements Serializable {

    /**
     * Null until the IDENTITY insert runs; equals and hashCode depend on it alone.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_servico_prod_sob_enc")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Business code shown by toString, set independently of the generated id.
     */
    private Long codigo;

    @ManyToOne
    @JoinColumn(name = "id_item_plan_producao_os_sob_enc")
    private ItemPlanProducaoOSSobEnc itemPlanProducaoOSSobEnc;

    /**
     * Single-valued links like this one load eagerly by JPA default, since no fetch type is given.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_comunicado_producao")
    private ComunicadoProducao comunicadoProducao;

    /**
     * TIMESTAMP keeps the time of day, while dataEmissao, dataFechamento and both forecast dates
     * are DATE and drop it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Source column of the fechada formula: once this is saved as non-null, the next load reports
     * fechada as 1.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataPrevInicio;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side keyed by FichaTecOSProdSobEnc's ordemServicoProdSobEnc field, so each element
     * must reference this order for its foreign key to be written. CascadeType.ALL persists,
     * merges and removes the elements along with the order.
     */
    @OneToMany(mappedBy = "ordemServicoProdSobEnc", cascade = CascadeType.ALL)
    private List<FichaTecOSProdSobEnc> fichasTecnicas;

    @ManyToOne
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    /**
     * Short flag stored as given; nothing in this class limits its values.
     */
    private Short gerarComProd;

    // Closed once its closing date is set (the last subdivision's closing sets it).
    @Formula("case when data_fechamento is null then 0 else 1 end")
    private Short fechada;

    private String descricaoServico;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * The text column definition lets generated DDL hold notes longer than a default varchar
     * allows.
     */
    @Column(columnDefinition = "text")
    private String observacoesPedidos;

    @ManyToOne
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    private Double quantidadePrevProd;

    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    /**
     * Same inverse mapping and full cascade as fichasTecnicas, keyed by SubdivisaoOSProdSobEnc's
     * ordemServicoProdSobEnc field; there is no orphan removal, so dropping an element from the
     * list leaves its row in place.
     */
    @OneToMany(mappedBy = "ordemServicoProdSobEnc", cascade = CascadeType.ALL)
    private List<SubdivisaoOSProdSobEnc> subDivisoesOS;

    @ManyToOne
    @JoinColumn(name = "id_tipo_producao_sped")
    private TipoProducaoSped tipoProducaoSped;

    private Double totalHoras;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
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

    /**
     * Setting this does not refresh fechada in memory; the formula is evaluated again only when
     * the entity is reloaded from the database.
     */
    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Date getDataPrevFechamento() {
        return dataPrevFechamento;
    }

    public void setDataPrevFechamento(Date dataPrevFechamento) {
        this.dataPrevFechamento = dataPrevFechamento;
    }

    public Date getDataPrevInicio() {
        return dataPrevInicio;
    }

    public void setDataPrevInicio(Date dataPrevInicio) {
        this.dataPrevInicio = dataPrevInicio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FichaTecOSProdSobEnc> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecOSProdSobEnc> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public Short getGerarComProd() {
        return gerarComProd;
    }

    public void setGerarComProd(Short gerarComProd) {
        this.gerarComProd = gerarComProd;
    }

    /**
     * Reflects data_fechamento as of the last load: a null date yields 0 and any date yields 1,
     * whatever in-memory changes came after.
     */
    public Short getFechada() {
        return fechada;
    }

    /**
     * Hibernate does not write formula properties, so this changes only the in-memory value, which
     * is lost on reload.
     */
    public void setFechada(Short fechada) {
        this.fechada = fechada;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public String getObservacoesPedidos() {
        return observacoesPedidos;
    }

    public void setObservacoesPedidos(String observacoesPedidos) {
        this.observacoesPedidos = observacoesPedidos;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public Double getQuantidadePrevProd() {
        return quantidadePrevProd;
    }

    public void setQuantidadePrevProd(Double quantidadePrevProd) {
        this.quantidadePrevProd = quantidadePrevProd;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public List<SubdivisaoOSProdSobEnc> getSubDivisoesOS() {
        return subDivisoesOS;
    }

    /**
     * Swaps the list reference; each element of the new list needs its back-reference set to this
     * order before flush.
     */
    public void setSubDivisoesOS(List<SubdivisaoOSProdSobEnc> subDivisoesOS) {
        this.subDivisoesOS = subDivisoesOS;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public ItemPlanProducaoOSSobEnc getItemPlanProducaoOSSobEnc() {
        return itemPlanProducaoOSSobEnc;
    }

    public void setItemPlanProducaoOSSobEnc(ItemPlanProducaoOSSobEnc itemPlanProducaoOSSobEnc) {
        this.itemPlanProducaoOSSobEnc = itemPlanProducaoOSSobEnc;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    @Override
    public String toString() {
        // Display text comes from codigo alone, as the one argument for the pattern's placeholder.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id here returns false, so two unsaved orders are equal only when they are the
        // same object.
        if (!(other instanceof OrdemServicoProdSobEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemServicoProdSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador only: 629 while it is null, and 629 plus the Long's
        // hash once assigned (634 for id 5), so it changes at insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
