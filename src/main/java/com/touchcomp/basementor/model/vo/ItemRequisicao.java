/*
 * Maps table item_requisicao: one Produto line of a Requisicao. Each line has quantidadeTotal,
 * valorPrecoMedioCont, a centroEstoque and centroCusto, debit and credit PlanoConta references, a
 * PlanoContaGerencial, a NaturezaRequisicao and an optional produtoSubstituto. GradeItemRequisicao
 * children are owned through a cascading one-to-many. LancamentoCentroCusto entries live in a join
 * table, and a LancamentoCtbGerencial is referenced directly. Equality and hashing use only the
 * generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_requisicao")
public class ItemRequisicao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_requisicao")
    private Long identificador;

    /**
     * Join table item_req_lanc_custo. There is no cascade, so each LancamentoCentroCusto must be
     * saved on its own. The list starts null, unlike gradeItemRequisicao.
     */
    @ManyToMany
    @JoinTable(name = "item_req_lanc_custo", joinColumns = @JoinColumn(name = "id_item_requisicao"), inverseJoinColumns = @JoinColumn(name = "id_lanc_custo"))
    private List<LancamentoCentroCusto> lancamentosCusto;

    @ManyToOne
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Inverse side: mappedBy means the foreign key comes from each GradeItemRequisicao's
     * itemRequisicao field, so a child in this list is only linked if that field also points back
     * here. CascadeType.ALL persists, merges and removes the children with this item. The list
     * starts empty, so adding needs no null check.
     */
    @OneToMany(mappedBy = "itemRequisicao", cascade = CascadeType.ALL)
    private List<GradeItemRequisicao> gradeItemRequisicao = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Credit and debit both reference PlanoConta through separate columns, id_plano_conta_cred and
     * id_plano_conta_deb, so they may point to the same row or to different ones.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta_cred")
    private PlanoConta planoContaCred;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_deb")
    private PlanoConta planoContaDeb;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * A second Produto reference in its own column id_produto_substituto. It is independent of
     * produto and may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto_substituto")
    private Produto produtoSubstituto;

    /**
     * quantidadeTotal and valorPrecoMedioCont are stored as given. This class does not derive
     * either one from the other or from the grade rows.
     */
    private Double quantidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    private Double valorPrecoMedioCont;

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

    public List<GradeItemRequisicao> getGradeItemRequisicao() {
        return gradeItemRequisicao;
    }

    /**
     * Replacing the list swaps the collection the cascade works on. Each child in the new list
     * still needs its itemRequisicao set to this item to be linked.
     */
    public void setGradeItemRequisicao(List<GradeItemRequisicao> gradeItemRequisicao) {
        this.gradeItemRequisicao = gradeItemRequisicao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Produto getProdutoSubstituto() {
        return produtoSubstituto;
    }

    public void setProdutoSubstituto(Produto produtoSubstituto) {
        this.produtoSubstituto = produtoSubstituto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    /**
     * Writes the owning foreign key id_requisicao that attaches this line to its Requisicao.
     */
    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public Double getValorPrecoMedioCont() {
        return valorPrecoMedioCont;
    }

    public void setValorPrecoMedioCont(Double valorPrecoMedioCont) {
        this.valorPrecoMedioCont = valorPrecoMedioCont;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public List<LancamentoCentroCusto> getLancamentosCusto() {
        return lancamentosCusto;
    }

    public void setLancamentosCusto(List<LancamentoCentroCusto> lancamentosCusto) {
        this.lancamentosCusto = lancamentosCusto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this id is null, so two unsaved lines never compare equal even
        // with the same produto and quantities.
        if (!(other instanceof ItemRequisicao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemRequisicao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Id 9 hashes to 17*37+9 = 638, and a null id to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
