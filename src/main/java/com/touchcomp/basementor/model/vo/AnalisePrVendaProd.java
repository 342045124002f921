/*
 * Maps analise_pr_venda_prod rows to an entity that ties a Produto, an Empresa and a GradeCor to a
 * list of scenario rows and to one AnalisePrVendaProdEnc record. The scenarios sit in the join
 * table analise_pr_venda_prod_cenarios, while the other links are foreign-key columns on this
 * table. Identity rests on the generated key, and the text form shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "analise_pr_venda_prod")
public class AnalisePrVendaProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_pr_venda_prod")
    private Long identificador;

    /**
     * Many-to-many through analise_pr_venda_prod_cenarios with no cascade, so each
     * AnalisePrVendaProdCen has to be persisted on its own before this entity is flushed. Removing
     * an entry from the list deletes only its join row, and AnalisePrVendaProdCen holds no
     * reference back.
     */
    @ManyToMany
    @JoinTable(name = "analise_pr_venda_prod_cenarios", joinColumns = @JoinColumn(name = "id_analise_pr_venda_prod"), inverseJoinColumns = @JoinColumn(name = "id_analise_pr_venda_prod_cen"))
    private List<AnalisePrVendaProdCen> cenarios;

    /**
     * TIMESTAMP keeps both the date and the time of day, not only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Column id_analise_pr_venda_pcp_enc points to an AnalisePrVendaProdEnc row. Nothing in
     * AnalisePrVendaProdEnc maps back to this class, so the link is read from this side only.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_pr_venda_pcp_enc")
    private AnalisePrVendaProdEnc analisePrVendaPCPEnc;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnalisePrVendaProdEnc getAnalisePrVendaPCPEnc() {
        return analisePrVendaPCPEnc;
    }

    public void setAnalisePrVendaPCPEnc(AnalisePrVendaProdEnc analisePrVendaPCPEnc) {
        this.analisePrVendaPCPEnc = analisePrVendaPCPEnc;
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

    public Produto getProduto() {
        return produto;
    }

    public List<AnalisePrVendaProdCen> getCenarios() {
        return cenarios;
    }

    public void setCenarios(List<AnalisePrVendaProdCen> cenarios) {
        this.cenarios = cenarios;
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

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public String toString() {
        // Passes the description to ToolBaseMethodsVO as the single argument for the {0} pattern,
        // so an unset description supplies a null argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without a key the object equals only itself. With a key, equality needs another
        // AnalisePrVendaProd whose key has the same value.
        if (!(other instanceof AnalisePrVendaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrVendaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
