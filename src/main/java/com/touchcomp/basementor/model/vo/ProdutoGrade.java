/*
 * Maps a row of produto_grade that ties one Produto and one Empresa to a list of GradeCor children
 * and a registration timestamp. The children own the link through their produtoGrade field, and
 * every operation on the grade cascades to them. Equality and hash rely only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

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

@Entity
@Table(name = "produto_grade")
public class ProdutoGrade implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_produto_grade")
    private Long identificador;

    /**
     * Stored with date and time (TIMESTAMP). There is no getter, so this class only writes it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side: the foreign key lives in GradeCor.produtoGrade, so each child must have its
     * produtoGrade set to this grade, or no link is written. Adding a child to this list alone
     * does not store the link. CascadeType.ALL carries persist, merge, remove, refresh and detach
     * to the children, but removing a child from the list does not delete it.
     */
    @OneToMany(mappedBy = "produtoGrade", cascade = CascadeType.ALL)
    private List<GradeCor> gradesCores;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GradeCor> getGradesCores() {
        return gradesCores;
    }

    /**
     * Replaces the list reference itself. The field has no initializer, so it is null on a new
     * instance until it is set or loaded.
     */
    public void setGradesCores(List<GradeCor> gradesCores) {
        this.gradesCores = gradesCores;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Produto getProduto() {
        return produto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A grade without an identifier equals only itself. Saved grades compare by key alone.
        if (!(other instanceof ProdutoGrade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProdutoGrade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the identifier and changes once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
