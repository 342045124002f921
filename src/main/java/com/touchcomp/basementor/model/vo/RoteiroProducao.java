/*
 * JPA entity for table roteiro_producao that groups FaseProdutiva, FichaTecRoteiroProducao and
 * RoteiroProducaoGrCor rows and TipoProducaoSped entries under one Empresa, with its flags stored
 * as Short values. The phase and grade-color lists are inverse sides kept by mappedBy with orphan
 * removal. The technical-sheet list is written through a join column from this side, and the SPED
 * types live in a separate join table. The text form uses the description, while equality and
 * hashing use only the generated key.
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
@Table(name = "roteiro_producao")
public class RoteiroProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_roteiro_producao")
    private Long identificador;

    /**
     * principal, ativo and dividirTempoNrGrades are Short columns rather than booleans, and this
     * class does not check which numbers they hold.
     */
    private Short principal;

    private Short ativo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    private Short dividirTempoNrGrades;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Orphan removal deletes a FaseProdutiva row once it is taken out of this list. Because
     * mappedBy points at roteiroProducao, each new row needs that field set to this entity for the
     * link to be saved.
     */
    @OneToMany(mappedBy = "roteiroProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FaseProdutiva> fasesProdutivas;

    /**
     * This list has no orphan removal, so taking an item out of it unlinks the item from
     * id_roteiro_producao but does not by itself delete the row, unlike the two mappedBy lists.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_roteiro_producao")
    private List<FichaTecRoteiroProducao> fichasTecnicas;

    /**
     * The same rules apply as for fasesProdutivas: rows removed from the list are deleted, and
     * each row's roteiroProducao must reference this entity.
     */
    @OneToMany(mappedBy = "roteiroProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RoteiroProducaoGrCor> roteiroProducaoGrCor;

    /**
     * This many-to-many has no cascade. Its join table roteiro_producao_tipo_producao_sped is
     * written from this side, and the TipoProducaoSped entries must already exist.
     */
    @ManyToMany
    @JoinTable(name = "roteiro_producao_tipo_producao_sped", joinColumns = @JoinColumn(name = "id_roteiro_producao"), inverseJoinColumns = @JoinColumn(name = "id_tipo_producao_sped"))
    private List<TipoProducaoSped> tiposProducaoSped;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public void setDividirTempoNrGrades(Short dividirTempoNrGrades) {
        this.dividirTempoNrGrades = dividirTempoNrGrades;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FaseProdutiva> getFasesProdutivas() {
        return fasesProdutivas;
    }

    /**
     * This replaces the whole list reference. Rows in the new list still need their
     * roteiroProducao set to this entity to be linked when saved.
     */
    public void setFasesProdutivas(List<FaseProdutiva> fasesProdutivas) {
        this.fasesProdutivas = fasesProdutivas;
    }

    public List<FichaTecRoteiroProducao> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecRoteiroProducao> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public List<TipoProducaoSped> getTiposProducaoSped() {
        return tiposProducaoSped;
    }

    public void setTiposProducaoSped(List<TipoProducaoSped> tiposProducaoSped) {
        this.tiposProducaoSped = tiposProducaoSped;
    }

    public List<RoteiroProducaoGrCor> getRoteiroProducaoGrCor() {
        return roteiroProducaoGrCor;
    }

    public void setRoteiroProducaoGrCor(List<RoteiroProducaoGrCor> roteiroProducaoGrCor) {
        this.roteiroProducaoGrCor = roteiroProducaoGrCor;
    }

    public Short getDividirTempoNrGrades() {
        return dividirTempoNrGrades;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    @Override
    public String toString() {
        // The text is built from the description only, so an instance without a description passes
        // null to ToolBaseMethodsVO.toString.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoteiroProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RoteiroProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
