/*
 * Holds a product row of produto_prev_manutencao. The row references up to nine other entities
 * through nullable many-to-one foreign keys and carries planned and real quantities, a unit value
 * and two Short codes. No association declares a cascade, so each referenced row must already
 * exist or be saved separately before this row is flushed. Setters store values as given, with no
 * validation or derived fields. Equality and hash use only the generated key.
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
@Table(name = "produto_prev_manutencao")
public class ProdutoPrevManutencao implements Serializable {

    /**
     * Assigned by the database on insert and null before. Both equals and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_produto_prev_manutencao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * TIMESTAMP keeps both date and time. It is not filled automatically here.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Short code with no default, so a new instance holds null; the class checks no accepted
     * values.
     */
    private Short gerarPagamentoAgregado;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_consumo_ativo")
    private ItemConsumoAtivo itemConsumoAtivo;

    /**
     * The field is named itemDiagnostico but typed DiagnosticoOSAtivoItens, and query paths must
     * use the field name; the column is id_item_diagnostico.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_diagnostico")
    private DiagnosticoOSAtivoItens itemDiagnostico;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Points to a PreProdutoPrevManutencao row by id_pre_produto_prev_manutencao. Many rows of
     * this table may share one.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_produto_prev_manutencao")
    private PreProdutoPrevManutencao preProdutoPrevManutencao;

    @ManyToOne
    @JoinColumn(name = "id_procedimento")
    private Procedimento procedimento;

    /**
     * Planned and real quantities are separate nullable Doubles, and nothing here keeps them
     * consistent or non-negative.
     */
    private Double qtdPrevista;

    private Double qtdReal;

    /**
     * Another Short code with no default. Its values are not interpreted in this class.
     */
    private Short tipoMovProdutoCons;

    /**
     * No total is derived here. A caller wanting one multiplies, e.g. qtdReal 2.5 times
     * valorUnitario 4.0 gives 10.0, and must handle either value being null.
     */
    private Double valorUnitario;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarPagamentoAgregado() {
        return gerarPagamentoAgregado;
    }

    public void setGerarPagamentoAgregado(Short gerarPagamentoAgregado) {
        this.gerarPagamentoAgregado = gerarPagamentoAgregado;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemConsumoAtivo getItemConsumoAtivo() {
        return itemConsumoAtivo;
    }

    public void setItemConsumoAtivo(ItemConsumoAtivo itemConsumoAtivo) {
        this.itemConsumoAtivo = itemConsumoAtivo;
    }

    public DiagnosticoOSAtivoItens getItemDiagnostico() {
        return itemDiagnostico;
    }

    public void setItemDiagnostico(DiagnosticoOSAtivoItens itemDiagnostico) {
        this.itemDiagnostico = itemDiagnostico;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public PreProdutoPrevManutencao getPreProdutoPrevManutencao() {
        return preProdutoPrevManutencao;
    }

    public void setPreProdutoPrevManutencao(PreProdutoPrevManutencao preProdutoPrevManutencao) {
        this.preProdutoPrevManutencao = preProdutoPrevManutencao;
    }

    public Procedimento getProcedimento() {
        return procedimento;
    }

    public void setProcedimento(Procedimento procedimento) {
        this.procedimento = procedimento;
    }

    public Double getQtdPrevista() {
        return qtdPrevista;
    }

    public void setQtdPrevista(Double qtdPrevista) {
        this.qtdPrevista = qtdPrevista;
    }

    public Double getQtdReal() {
        return qtdReal;
    }

    public void setQtdReal(Double qtdReal) {
        this.qtdReal = qtdReal;
    }

    public Short getTipoMovProdutoCons() {
        return tipoMovProdutoCons;
    }

    public void setTipoMovProdutoCons(Short tipoMovProdutoCons) {
        this.tipoMovProdutoCons = tipoMovProdutoCons;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A row that is not yet saved equals only itself. Saved rows are equal exactly when their
        // identifiers match, whatever their other fields hold.
        if (!(other instanceof ProdutoPrevManutencao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProdutoPrevManutencao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashing only the identifier keeps it consistent with equals, but the value changes at
        // insert, so keep unsaved rows out of hash-based collections.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
