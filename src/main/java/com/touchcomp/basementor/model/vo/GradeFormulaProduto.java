/*
 * Maps grade_formula_produto as a row tied to one GradeCor, Empresa and Usuario, with Short flags,
 * a revision string, a reference quantity and an optional link to another row of the same table.
 * Five one-to-many lists (GradeFormProdModFichaTec, GradeFormProdTpSpedProd,
 * ItemGradeFormulaProduto, ItemPerdaFormProduto, ItemSobraFormProduto) are each owned by a
 * gradeFormulaProduto field on the child and cascaded with every operation. A separate list of
 * LogAlteracaoGradeFormulaProduto is kept in a join table without cascade. Saving or removing an
 * instance therefore saves or removes its listed children, provided each child points back to it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grade_formula_produto")
public class GradeFormulaProduto implements Serializable {

    /**
     * Assigned by the database on insert. Rows that name this one in
     * id_grade_formula_produto_principal reference this value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_formula_produto")
    private Long identificador;

    /**
     * This side owns the join table grade_formula_produto_alteracoes_formulacao. With no cascade,
     * each log entry must be persisted before it is added, and clearing the list deletes only join
     * rows, never the log entries.
     */
    @ManyToMany
    @JoinTable(name = "grade_formula_produto_alteracoes_formulacao", joinColumns = @JoinColumn(name = "id_grade_formula_produto"), inverseJoinColumns = @JoinColumn(name = "id_log_alteracao_grade_formula_produto"))
    private List<LogAlteracaoGradeFormulaProduto> alteracoesFormulacao;

    private Short ativo;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Cascaded inverse list: the link is written from the gradeFormulaProduto field of
     * GradeFormProdModFichaTec. Each new element must get this instance through its setter before
     * saving, or it is inserted with no parent key.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL)
    private List<GradeFormProdModFichaTec> fichasTecnicas;

    private Short formulacaoPrincipal;

    private Short gerarRefugoSobraAutomatico;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Same ownership and cascade as fichasTecnicas, applied to GradeFormProdTpSpedProd children.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL)
    private List<GradeFormProdTpSpedProd> gradeFormProdTpSpedProd;

    /**
     * Self-reference stored in id_grade_formula_produto_principal. With no cascade, the referenced
     * row must already exist. No check here stops a row from naming itself or a chain from
     * looping, so code that follows this link repeatedly needs a stop condition.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto_principal")
    private GradeFormulaProduto gradeFormulaProdutoPrincipal;

    /**
     * CascadeType.ALL means removing this entity also removes every ItemGradeFormulaProduto in the
     * list. Each element must have its gradeFormulaProduto set to this instance for the link to be
     * stored.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL)
    private List<ItemGradeFormulaProduto> itemGradeFormulaProduto;

    /**
     * ItemPerdaFormProduto here, and ItemSobraFormProduto in itemSobra below, follow the same
     * back-reference and cascade rules as itemGradeFormulaProduto.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL)
    private List<ItemPerdaFormProduto> itemPerda;

    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL)
    private List<ItemSobraFormProduto> itemSobra;

    private Short naoGerarSubOS;

    /**
     * The text column definition applies only when the schema is generated from this mapping.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * A nullable Double wrapper, so it needs a null check before any quantity arithmetic.
     */
    private Double quantidadeReferenciaProd;

    private String revisao;

    private Short tipoBaixaEstoque;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    private Short utilizarQtdRef;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<LogAlteracaoGradeFormulaProduto> getAlteracoesFormulacao() {
        return alteracoesFormulacao;
    }

    public void setAlteracoesFormulacao(List<LogAlteracaoGradeFormulaProduto> alteracoesFormulacao) {
        this.alteracoesFormulacao = alteracoesFormulacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GradeFormProdModFichaTec> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<GradeFormProdModFichaTec> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public Short getFormulacaoPrincipal() {
        return formulacaoPrincipal;
    }

    public void setFormulacaoPrincipal(Short formulacaoPrincipal) {
        this.formulacaoPrincipal = formulacaoPrincipal;
    }

    public Short getGerarRefugoSobraAutomatico() {
        return gerarRefugoSobraAutomatico;
    }

    public void setGerarRefugoSobraAutomatico(Short gerarRefugoSobraAutomatico) {
        this.gerarRefugoSobraAutomatico = gerarRefugoSobraAutomatico;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public List<GradeFormProdTpSpedProd> getGradeFormProdTpSpedProd() {
        return gradeFormProdTpSpedProd;
    }

    public void setGradeFormProdTpSpedProd(List<GradeFormProdTpSpedProd> gradeFormProdTpSpedProd) {
        this.gradeFormProdTpSpedProd = gradeFormProdTpSpedProd;
    }

    public GradeFormulaProduto getGradeFormulaProdutoPrincipal() {
        return gradeFormulaProdutoPrincipal;
    }

    public void setGradeFormulaProdutoPrincipal(GradeFormulaProduto gradeFormulaProdutoPrincipal) {
        this.gradeFormulaProdutoPrincipal = gradeFormulaProdutoPrincipal;
    }

    public List<ItemGradeFormulaProduto> getItemGradeFormulaProduto() {
        return itemGradeFormulaProduto;
    }

    public void setItemGradeFormulaProduto(List<ItemGradeFormulaProduto> itemGradeFormulaProduto) {
        this.itemGradeFormulaProduto = itemGradeFormulaProduto;
    }

    public List<ItemPerdaFormProduto> getItemPerda() {
        return itemPerda;
    }

    public void setItemPerda(List<ItemPerdaFormProduto> itemPerda) {
        this.itemPerda = itemPerda;
    }

    public List<ItemSobraFormProduto> getItemSobra() {
        return itemSobra;
    }

    public void setItemSobra(List<ItemSobraFormProduto> itemSobra) {
        this.itemSobra = itemSobra;
    }

    public Short getNaoGerarSubOS() {
        return naoGerarSubOS;
    }

    public void setNaoGerarSubOS(Short naoGerarSubOS) {
        this.naoGerarSubOS = naoGerarSubOS;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidadeReferenciaProd() {
        return quantidadeReferenciaProd;
    }

    public void setQuantidadeReferenciaProd(Double quantidadeReferenciaProd) {
        this.quantidadeReferenciaProd = quantidadeReferenciaProd;
    }

    public String getRevisao() {
        return revisao;
    }

    public void setRevisao(String revisao) {
        this.revisao = revisao;
    }

    public Short getTipoBaixaEstoque() {
        return tipoBaixaEstoque;
    }

    public void setTipoBaixaEstoque(Short tipoBaixaEstoque) {
        this.tipoBaixaEstoque = tipoBaixaEstoque;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getUtilizarQtdRef() {
        return utilizarQtdRef;
    }

    public void setUtilizarQtdRef(Short utilizarQtdRef) {
        this.utilizarQtdRef = utilizarQtdRef;
    }

    /**
     * Renders only descricao through ToolBaseMethodsVO.toString with pattern {0}, so two different
     * rows with the same description print the same text.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Two loaded copies of the same row are equal through their identifier. An unsaved instance
     * equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GradeFormulaProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeFormulaProduto) other).getIdentificador()).isEquals();
    }

    /**
     * Changes when the database assigns the id on insert, so new instances belong in hash-based
     * sets only after they are saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
