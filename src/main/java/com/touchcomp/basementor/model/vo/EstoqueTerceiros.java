/*
 * Maps a row of estoque_terceiros that links a date, a company, a partner person, an operation
 * nature and the grade item of either an own or a third-party invoice. Rows form a tree: a parent
 * owns a cascaded list of children through id_estoque_terceiros_pai, and each row may separately
 * point to another row through id_estoque_terceiros_mae. Identity rests on the generated
 * identifier alone, in both equals and hashCode.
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
@Table(name = "estoque_terceiros")
public class EstoqueTerceiros implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_estoque_terceiros")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set through setData is
     * dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    private Short desativaMovTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The parent owns this link: the provider writes id_estoque_terceiros_pai on each child from
     * this list. With CascadeType.ALL, persisting, merging or removing the parent does the same to
     * every child in the list.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_estoque_terceiros_pai")
    private List<EstoqueTerceiros> estoqueTercFilhos;

    /**
     * This uses a different column from the children list. Setting this reference does not add the
     * row to any parent's estoqueTercFilhos, and adding a row to that list does not set this
     * reference.
     */
    @ManyToOne
    @JoinColumn(name = "id_estoque_terceiros_mae")
    private EstoqueTerceiros estoqueTerceirosMae;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_nota_propria")
    private GradeItemNotaFiscalPropria gradeItemNotaPropria;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_nota_terceiros")
    private GradeItemNotaTerceiros gradeItemNotaTerceiros;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_parceiro")
    private Pessoa pessoaParceiro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Short getDesativaMovTerceiros() {
        return desativaMovTerceiros;
    }

    public void setDesativaMovTerceiros(Short desativaMovTerceiros) {
        this.desativaMovTerceiros = desativaMovTerceiros;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<EstoqueTerceiros> getEstoqueTercFilhos() {
        return estoqueTercFilhos;
    }

    public void setEstoqueTercFilhos(List<EstoqueTerceiros> estoqueTercFilhos) {
        this.estoqueTercFilhos = estoqueTercFilhos;
    }

    public void setEstoqueTerceirosMae(EstoqueTerceiros estoqueTerceirosMae) {
        this.estoqueTerceirosMae = estoqueTerceirosMae;
    }

    public GradeItemNotaFiscalPropria getGradeItemNotaPropria() {
        return gradeItemNotaPropria;
    }

    public void setGradeItemNotaPropria(GradeItemNotaFiscalPropria gradeItemNotaPropria) {
        this.gradeItemNotaPropria = gradeItemNotaPropria;
    }

    public GradeItemNotaTerceiros getGradeItemNotaTerceiros() {
        return gradeItemNotaTerceiros;
    }

    public void setGradeItemNotaTerceiros(GradeItemNotaTerceiros gradeItemNotaTerceiros) {
        this.gradeItemNotaTerceiros = gradeItemNotaTerceiros;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    public EstoqueTerceiros getEstoqueTerceirosMae() {
        return estoqueTerceirosMae;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier means the row was never saved, and such an instance equals only
        // itself.
        if (!(other instanceof EstoqueTerceiros) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EstoqueTerceiros) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
