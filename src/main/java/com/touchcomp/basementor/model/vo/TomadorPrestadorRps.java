/*
 * Maps a row of tomador_prestador_rps, which joins a Pessoa and a TipoOperacao to an integer
 * tipoIss. It also holds a list of UnidadeFatTomPrestRPS children and a set of CentroCusto rows
 * linked through tomador_prestador_rps_cc. The children carry the foreign key back to this row and
 * follow it on persist, merge and remove, while the cost-centre links are owned here. Equality
 * rests on the identifier alone, and the text form shows the person.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tomador_prestador_rps")
public class TomadorPrestadorRps implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tomador_prestador_rps")
    private Long identificador;

    private Integer tipoIss;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao")
    private TipoOperacao tipoOperacao;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * mappedBy makes the child's tomadorPrestadorRPS field the owner of the column, so each added
     * child must point back at this instance or its link is not stored. CascadeType.ALL saves and
     * deletes the children along with this row.
     */
    @OneToMany(mappedBy = "tomadorPrestadorRPS", cascade = CascadeType.ALL)
    private List<UnidadeFatTomPrestRPS> unidadesFat;

    /**
     * This is the owning side, so the link rows in tomador_prestador_rps_cc, keyed by id_tomador
     * and id_centro_custo, follow this list. No cascade is declared, so removing this entity never
     * deletes the CentroCusto rows themselves.
     */
    @ManyToMany
    @JoinTable(name = "tomador_prestador_rps_cc", joinColumns = @JoinColumn(name = "id_tomador"), inverseJoinColumns = @JoinColumn(name = "id_centro_custo"))
    private List<CentroCusto> centrosCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<CentroCusto> getCentrosCusto() {
        return centrosCusto;
    }

    public void setCentrosCusto(List<CentroCusto> centrosCusto) {
        this.centrosCusto = centrosCusto;
    }

    public List<UnidadeFatTomPrestRPS> getUnidadesFat() {
        return unidadesFat;
    }

    public void setUnidadesFat(List<UnidadeFatTomPrestRPS> unidadesFat) {
        this.unidadesFat = unidadesFat;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public Integer getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Integer tipoIss) {
        this.tipoIss = tipoIss;
    }

    @Override
    public String toString() {
        // Passes the Pessoa as the only argument for the {0} pattern, so two rows for the same
        // person print alike.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TomadorPrestadorRps) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TomadorPrestadorRps) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
