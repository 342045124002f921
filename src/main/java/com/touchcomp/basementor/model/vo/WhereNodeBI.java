/*
 * A JPA entity, mapped to table where_node_bi, for one node of a tree of filter conditions. Each
 * node holds its own children in filhos and may point to a WhereNodeBIExp through expressao and to
 * a ClasseModeloBI through classeModelo. CompBIDefaultParams walks this tree from the
 * nodosCondicao of a ClasseModeloBI. On nodes whose opcao is 99, it overwrites operacao,
 * parametro1 and parametro2 with a saved profile's values. Identity is the database key alone, so
 * equality and hashing mean something only after the row is saved.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "where_node_bi")
public class WhereNodeBI implements Serializable {

    /**
     * Filled by the database's identity column on insert and null until then; equals and hashCode
     * rest on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_where_node_bi")
    private Long identificador;

    private String atributo;

    private String chave;

    private String classe;

    @ManyToOne
    @JoinColumn(name = "id_classe_modelo")
    private ClasseModeloBI classeModelo;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_expressao")
    private WhereNodeBIExp expressao;

    /**
     * The foreign key id_where_node_bi_pai lives on the child rows and points back to this node.
     * With CascadeType.ALL, persisting, merging or removing a node does the same to its whole
     * subtree.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_where_node_bi_pai")
    private List<WhereNodeBI> filhos;

    /**
     * Together with atributo, this forms the key that a profile parameter of tipo 1 must match,
     * ignoring case. The two strings are joined with nothing between them.
     */
    private String fullPathAtributo;

    private Short isEntity;

    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Only nodes with the value 99 take values from a saved profile in
     * CompBIDefaultParams.setWhere; any other value leaves the node as stored.
     */
    private Short opcao;

    /**
     * Overwritten from the profile parameter's opcao, while parametro1 and parametro2 take its
     * valor1 and valor2.
     */
    private Short operacao;

    private String parametro1;

    private String parametro2;

    private Short travarFiltro;

    private Short usarExpressao;

    private String valorInfReflection;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public void setClasseModelo(ClasseModeloBI classeModelo) {
        this.classeModelo = classeModelo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public WhereNodeBIExp getExpressao() {
        return expressao;
    }

    public void setExpressao(WhereNodeBIExp expressao) {
        this.expressao = expressao;
    }

    public List<WhereNodeBI> getFilhos() {
        return filhos;
    }

    public void setFilhos(List<WhereNodeBI> filhos) {
        this.filhos = filhos;
    }

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public Short getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(Short isEntity) {
        this.isEntity = isEntity;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getOpcao() {
        return opcao;
    }

    public void setOpcao(Short opcao) {
        this.opcao = opcao;
    }

    public Short getOperacao() {
        return operacao;
    }

    public void setOperacao(Short operacao) {
        this.operacao = operacao;
    }

    public String getParametro1() {
        return parametro1;
    }

    public void setParametro1(String parametro1) {
        this.parametro1 = parametro1;
    }

    public String getParametro2() {
        return parametro2;
    }

    public void setParametro2(String parametro2) {
        this.parametro2 = parametro2;
    }

    public Short getTravarFiltro() {
        return travarFiltro;
    }

    public void setTravarFiltro(Short travarFiltro) {
        this.travarFiltro = travarFiltro;
    }

    public Short getUsarExpressao() {
        return usarExpressao;
    }

    public void setUsarExpressao(Short usarExpressao) {
        this.usarExpressao = usarExpressao;
    }

    public String getValorInfReflection() {
        return valorInfReflection;
    }

    public void setValorInfReflection(String valorInfReflection) {
        this.valorInfReflection = valorInfReflection;
    }

    @Override
    public String toString() {
        // Shows only descricao, formatted by ToolBaseMethodsVO through the pattern {0}.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A node without identificador equals only itself, because the identity check above is its
        // only way to true. Two unsaved nodes with identical fields are therefore different.
        if (!(other instanceof WhereNodeBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((WhereNodeBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from identificador alone, so it agrees with equals, but the hash differs before
        // and after the key is assigned on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
